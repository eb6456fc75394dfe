/*
 * Suspension frame for the change-phone screen's countDown: it carries the fragment, a counter and
 * the resumed result between suspensions, and on resumption hands itself back to startCountdown so
 * that call continues from its saved label.
 */
package app.account;

import com.meta.box.ui.accountsetting.ChangePhoneFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.accountsetting.ChangePhoneFragment", f = "ChangePhoneFragment.kt", l = {77}, m = "countDown")
public final class ChangePhoneCountDownContinuation extends ContinuationImpl {
    public final ChangePhoneFragment fragment;
    public int label;
    public ChangePhoneFragment phoneFragment;
    public int counter;
    public Object result;

    public ChangePhoneCountDownContinuation(ChangePhoneFragment changePhoneFragment, Continuation<? super ChangePhoneCountDownContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = changePhoneFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever startCountdown returns, including a suspension marker, goes straight back to
        // the caller that resumed this frame.
        return this.fragment.startCountdown(this);
    }
}
