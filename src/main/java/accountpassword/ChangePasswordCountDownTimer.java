/*
 * Counts down sixty seconds in one-second ticks for an AccountPasswordChangeVerifyFragment. Each
 * tick writes the remaining seconds into the fragment's tvVerifyCode view. At the end it enables
 * that view and sets its obtain-code label. Counting begins only when a caller invokes start() on
 * the timer.
 */
package accountpassword;

import android.os.CountDownTimer;

import com.meta.box.R;
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment;

public final class ChangePasswordCountDownTimer extends CountDownTimer {
    /**
     * Fragment whose binding each callback reads, held for the timer's whole life.
     */
    public final AccountPasswordChangeVerifyFragment fragment;

    public ChangePasswordCountDownTimer(AccountPasswordChangeVerifyFragment fragment) {
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        AccountPasswordChangeVerifyFragment fragment = this.fragment;
        fragment.getBinding().tvVerifyCode.setEnabled(true);
        fragment.getBinding().tvVerifyCode.setText(R.string.account_logoff_obtain_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,600 ms left shows "59s".
        this.fragment.getBinding().tvVerifyCode.setText((millisUntilFinished / 1000) + "s");
    }
}
