/*
 * Counts down the account logoff period on the settings screen, ticking each second: every tick
 * stores the remaining time in the fragment and shows it as days, hours and minutes on the logoff
 * row, and the end shows a finish toast and navigates up.
 */
package app.account;

import android.os.CountDownTimer;

import androidx.navigation.fragment.FragmentKt;

import com.meta.box.R;
import com.meta.box.ui.accountsetting.AccountSettingFragment;
import com.meta.box.ui.view.SettingLineView;
import com.meta.box.util.extension.FragmentExtKt;
import app.util6.TimeFormatter;

public final class LogoffCountDownTimer extends CountDownTimer {
    public final AccountSettingFragment fragment;

    public LogoffCountDownTimer(long millisInFuture, AccountSettingFragment accountSettingFragment) {
        super(millisInFuture, 1000L);
        this.fragment = accountSettingFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        FragmentExtKt.showToastRes(this.fragment, R.string.logoff_finish);
        FragmentKt.findNavController(this.fragment).navigateUp();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        AccountSettingFragment accountSettingFragment = this.fragment;
        // Storing the remaining milliseconds keeps the fragment's countdown value in step with
        // what the row displays.
        accountSettingFragment.setLogoffCountdown(millisUntilFinished);
        SettingLineView settingLineView = accountSettingFragment.getBinding().vLogoff;
        TimeFormatter.INSTANCE.getClass();
        settingLineView.setDesc(TimeFormatter.INSTANCE.formatDaysHoursMinutes(millisUntilFinished));
    }
}
