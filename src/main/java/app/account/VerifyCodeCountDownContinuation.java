/*
 * Suspension frame for the verify-code screen's countDown: it keeps the fragment, a counter and
 * the resumed result across suspensions and, when resumed, passes itself to the static
 * startCountdown so the countdown goes on from its saved label.
 */
package app.account;

import com.meta.box.ui.accountsetting.VerifyCodeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.accountsetting.VerifyCodeFragment", f = "VerifyCodeFragment.kt", l = {77}, m = "countDown")
public final class VerifyCodeCountDownContinuation extends ContinuationImpl {
    public final VerifyCodeFragment fragment;
    public int label;
    public Object result;
    public VerifyCodeFragment verifyFragment;
    public int counter;

    public VerifyCodeCountDownContinuation(VerifyCodeFragment verifyCodeFragment, Continuation<? super VerifyCodeCountDownContinuation> continuation) {
        super((Continuation) continuation);
        this.fragment = verifyCodeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this frame as being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever startCountdown returns, including a suspension marker, goes straight back to
        // the caller that resumed this frame.
        return VerifyCodeFragment.startCountdown(this.fragment, this);
    }
}
