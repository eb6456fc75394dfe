/*
 * Runs the one-minute wait before another verification code can be requested. Each second the
 * obtain-code view shows the seconds left through account_logoff_obtain_again; at the end it is
 * enabled again and reset to account_logoff_obtain_code.
 */
package app.logoff;

import com.meta.box.R;
import android.os.CountDownTimer;

import com.meta.box.ui.logoff.LogoffPhoneCodeFragment;

/**
 * 验证码注销
 */
public final class PhoneCodeCountdown extends CountDownTimer {

    public final LogoffPhoneCodeFragment fragment;

    public PhoneCodeCountdown(LogoffPhoneCodeFragment logoffPhoneCodeFragment) {
        // 60000 ms in total with one tick per 1000 ms.
        super(60000L, 1000L);
        this.fragment = logoffPhoneCodeFragment;
    }

    @Override
    public void onFinish() {
        LogoffPhoneCodeFragment logoffPhoneCodeFragment = this.fragment;
        // This class only ever enables the view, so any disabling must be done by whoever starts
        // the countdown.
        logoffPhoneCodeFragment.getBinding().tvLogoffPhoneCodeObtain.setEnabled(true);
        logoffPhoneCodeFragment.getBinding().tvLogoffPhoneCodeObtain.setText(R.string.account_logoff_obtain_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LogoffPhoneCodeFragment logoffPhoneCodeFragment = this.fragment;
        // millisUntilFinished is the remaining time in milliseconds, and integer division truncates, so 59500 shows
        // as 59.
        logoffPhoneCodeFragment.getBinding().tvLogoffPhoneCodeObtain.setText(logoffPhoneCodeFragment.getString(R.string.account_logoff_obtain_again, Long.valueOf(millisUntilFinished / 1000)));
    }
}
