/*
 * Shows the account's remaining logoff time on a fragment and updates it once per second. Each
 * tick formats the time left as days, hours and minutes, inserts it into the logoff_time string,
 * colours that part red and writes the result to the fragment's time view. When the countdown ends
 * it shows the logoff_finish toast and navigates up, leaving the screen.
 */
package app.logoff;

import com.meta.box.R;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.FragmentKt;

import com.meta.box.ui.logoff.LogoffTimeCountFragment;
import com.meta.box.util.extension.FragmentExtKt;

import app.util6.TimeFormatter;

/**
 * 帐号注销
 */
public final class LogoffTimeCountdown extends CountDownTimer {

    /**
     * Provides the strings, the context for the colour, the view binding and the navigation
     * controller.
     */
    public final LogoffTimeCountFragment fragment;

    public LogoffTimeCountdown(LogoffTimeCountFragment logoffTimeCountFragment, long millisInFuture) {
        // millisInFuture is the total remaining time in milliseconds, and the display refreshes once per
        // second.
        super(millisInFuture, 1000);
        this.fragment = logoffTimeCountFragment;
    }

    @Override
    public void onFinish() {
        FragmentExtKt.showToastRes(this.fragment, R.string.logoff_finish);
        FragmentKt.findNavController(this.fragment).navigateUp();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The same formattedTime is both inserted into the text and used as the span length, so
        // the red span always covers exactly its characters.
        String formattedTime = TimeFormatter.INSTANCE.formatDaysHoursMinutes(millisUntilFinished);
        String text = this.fragment.getString(R.string.logoff_time, formattedTime);
        SpannableString spannableString = new SpannableString(text);
        // Only the first formattedTime.length() characters turn red, which assumes logoff_time
        // begins with the formatted time.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.fragment.requireContext(), R.color.color_FF0000)), 0, formattedTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The binding is read on every tick, so the fragment's view must exist for as long as the
        // timer runs.
        this.fragment.getBinding().tvLogoffTimeCountTime.setText(spannableString);
    }
}
