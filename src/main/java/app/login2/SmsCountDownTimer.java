/*
 * Countdown for the SMS code resend button. For 60 seconds, ticking once a second, it shows the
 * seconds left and keeps the button disabled, then restores the resend text and enables the
 * button.
 */
package app.login2;

import android.os.CountDownTimer;

import com.meta.box.R;
import com.meta.box.ui.login.LoginFragment;

public final class SmsCountDownTimer extends CountDownTimer {

    public final LoginFragment fragment;

    public SmsCountDownTimer(LoginFragment loginFragment) {
        super(60000L, 1000L);
        fragment = loginFragment;
    }

    @Override
    public final void onFinish() {
        LoginFragment loginFragment = fragment;
        loginFragment.getBinding().phoneCodeTvResend.setText(R.string.phone_login_get_send_again);
        loginFragment.getBinding().phoneCodeTvResend.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division: 59500 ms gives 59, and anything under 1000 ms gives 0. At 0 the resend
        // text is shown, but the button stays disabled until onFinish.
        long seconds = millisUntilFinished / 1000;
        LoginFragment loginFragment = fragment;
        String string = seconds > 0 ? loginFragment.getString(R.string.phone_login_get_send_time_count_down, Long.valueOf(seconds)) : loginFragment.getString(R.string.phone_login_get_send_again);
        loginFragment.getBinding().phoneCodeTvResend.setText(string);
        loginFragment.getBinding().phoneCodeTvResend.setEnabled(false);
    }
}
