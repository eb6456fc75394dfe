/*
 * Countdown for a give-LeCoin offer on the main pay page, ticking once per second. Each tick
 * writes the remaining time into the page's timer text, if that view exists. When the countdown
 * ends, it shows the finished text and clears the offer from the presenter's current pay params.
 */
package com.meta.box.ui.fennovio;

import com.meta.box.R;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.meta.box.data.model.pay.PayParams;

public final class GiveLeCoinCountDownTimer extends CountDownTimer {

    public final MainPayPage payPage;

    public GiveLeCoinCountDownTimer(long j, MainPayPage mainPayPage) {
        // j is the total duration in milliseconds, and ticks fire every 1000 ms.
        super(j, 1000L);
        this.payPage = mainPayPage;
    }

    @Override
    public final void onFinish() {
        MainPayPage mainPayPage = this.payPage;
        mainPayPage.updateGiveLeCoinView(mainPayPage.getMetaApp().getString(R.string.give_lecoin_finish), false, true);
        PayStateHolder payStateHolder = mainPayPage.getPresenter();
        PayParams payParams = payStateHolder != null ? payStateHolder.getPayParams() : null;
        if (payParams != null) {
            payParams.setGiveLeCoinInfo(null);
        }
    }

    @Override
    public final void onTick(long j) {
        TextView textView = this.payPage.getTvGiveTime();
        if (textView != null) {
            Context context = this.payPage.getMetaApp();
            int i = R.string.give_lecoin_time;
            Object[] objArr = new Object[1];
            // Remaining time as zero-padded hh:mm:ss
            long totalSeconds = j / 1000;
            long secondsPerHour = 3600;
            long days = totalSeconds / secondsPerHour / 24;
            // Hours fold whole days back in, so the value is total hours and can exceed 24.
            // Example: 90061 s gives days = 1 and hours = 24 + 3661 / 3600 = 25; minutes = 61 / 60
            // = 1 and seconds = 1, shown as 25:01:01.
            long hours = days * 24 + totalSeconds % 86400 / secondsPerHour;
            long minutes = totalSeconds % secondsPerHour / 60;
            long seconds = totalSeconds % 60;
            Object hourText = hours >= 10L ? Long.valueOf(hours) : "0" + hours;
            Object minuteText = minutes >= 10L ? Long.valueOf(minutes) : "0" + minutes;
            Object secondText = seconds >= 10L ? Long.valueOf(seconds) : "0" + seconds;
            objArr[0] = hourText + ":" + minuteText + ":" + secondText;
            textView.setText(context.getString(i, objArr));
        }
    }
}
