/*
 * Drives the resend-code text on the phone binding screen: a 60-second timer ticking each second
 * keeps it disabled while showing the seconds left, then re-enables it with the send-again text at
 * the end.
 */
package app.account;

import android.os.CountDownTimer;

import com.meta.box.R;
import com.meta.box.ui.accountsetting.BindPhoneFragment;

public final class BindPhoneCountDownTimer extends CountDownTimer {
    public final BindPhoneFragment fragment;

    public BindPhoneCountDownTimer(BindPhoneFragment bindPhoneFragment) {
        super(60000L, 1000L);
        this.fragment = bindPhoneFragment;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.fragment.getBinding().resendText.setEnabled(true);
        this.fragment.getBinding().resendText.setText(this.fragment.getString(R.string.phone_login_get_send_again));
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59500 ms left shows 59; a tick with under a
        // second left gives 0 and shows the send-again text while the text stays disabled until
        // onFinish.
        long seconds = millisUntilFinished / 1000;
        BindPhoneFragment bindPhoneFragment = this.fragment;
        bindPhoneFragment.getBinding().resendText.setEnabled(false);
        bindPhoneFragment.getBinding().resendText.setText(seconds > 0 ? bindPhoneFragment.getString(R.string.phone_login_get_send_time_count_down, Long.valueOf(seconds)) : bindPhoneFragment.getString(R.string.phone_login_get_send_again));
    }
}
