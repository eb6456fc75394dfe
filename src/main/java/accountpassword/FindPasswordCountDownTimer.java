/*
 * Counts down sixty seconds in one-second ticks for an AccountPasswordFindFragment. Each tick
 * shows the remaining seconds in tvVerifyCode. On finish it enables that view and restores its
 * obtain-code label. Nothing runs until start() is called.
 */
package accountpassword;

import android.os.CountDownTimer;

import com.meta.box.R;
import com.meta.box.ui.pswd.AccountPasswordFindFragment;

public final class FindPasswordCountDownTimer extends CountDownTimer {
    public final AccountPasswordFindFragment fragment;

    public FindPasswordCountDownTimer(AccountPasswordFindFragment fragment) {
        super(60000, 1000);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        AccountPasswordFindFragment fragment = this.fragment;
        fragment.getBinding().tvVerifyCode.setEnabled(true);
        fragment.getBinding().tvVerifyCode.setText(R.string.account_logoff_obtain_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds are floored, so 1,400 ms left displays "1s".
        this.fragment.getBinding().tvVerifyCode.setText((millisUntilFinished / 1000) + "s");
    }
}
