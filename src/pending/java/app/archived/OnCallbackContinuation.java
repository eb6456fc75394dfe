package app.archived;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * saved state for onCallback, which can suspend at three points; L$0 keeps the fragment across
 * them
 */
@DebugMetadata(c = "com.meta.box.ui.archived.all.ArchivedMyBuildAllFragment", f = "ArchivedMyBuildAllFragment.kt", l = {83, 87, 92}, m = "onCallback")
public final class OnCallbackContinuation extends ContinuationImpl {
    public ArchivedMyBuildAllFragment L$0;
    public Object result;
    public int label;
    public final ArchivedMyBuildAllFragment this$0;

    public OnCallbackContinuation(ArchivedMyBuildAllFragment archivedMyBuildAllFragment, Continuation<? super OnCallbackContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = archivedMyBuildAllFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // re-enters the method with this object; the saved fields, not the null argument, carry
        // the state
        return ArchivedMyBuildAllFragment.onCallback(this.this$0, null, this);
    }
}
