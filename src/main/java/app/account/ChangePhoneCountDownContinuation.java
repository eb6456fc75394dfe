package app.account;

import com.meta.box.ui.accountsetting.ChangePhoneFragment;

import cw.d_2;
import ew.c_2;
import ew.e_2;

/**
 * Holds ChangePhoneFragment's countDown state between resumptions.
 */
@e_2(c = "com.meta.box.ui.accountsetting.ChangePhoneFragment", f = "ChangePhoneFragment.kt", l = {77}, m = "countDown")
public final class ChangePhoneCountDownContinuation extends c_2 {
    public final ChangePhoneFragment fragment;
    public int label;
    public ChangePhoneFragment phoneFragment;
    public int counter;
    public Object result;

    public ChangePhoneCountDownContinuation(ChangePhoneFragment changePhoneFragment, d_2<? super ChangePhoneCountDownContinuation> continuation) {
        super((d_2) continuation);
        this.fragment = changePhoneFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is stored before re-entering, so startCountdown can read it from this
        // object.
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters with this same object, so saved state must live in its fields.
        return ChangePhoneFragment.startCountdown(this.fragment, this);
    }
}
