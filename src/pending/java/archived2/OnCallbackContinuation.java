/*
 * Holds the suspended state of ArchivedMainFragment.onCallback: label records where the call
 * paused, L$0 keeps the fragment across suspensions, and result carries the value it resumes with.
 * invokeSuspend re-enters onCallback with this object, and the metadata shows four pause points.
 */
package archived2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.archived.main.ArchivedMainFragment", f = "ArchivedMainFragment.kt", l = {82, 86, 90, 94}, m = "onCallback")
public final class OnCallbackContinuation extends ContinuationImpl {
    public ArchivedMainFragment L$0;
    public Object result;
    public int label;
    public final ArchivedMainFragment tempFragment;

    public OnCallbackContinuation(ArchivedMainFragment tempFragment, Continuation<? super OnCallbackContinuation> continuation) {
        super((Continuation) continuation);
        this.tempFragment = tempFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed
        this.label |= 0x80000000;
        // On resumption the state comes from this continuation, so the second argument is passed
        // as null.
        return ArchivedMainFragment.onCallback(this.tempFragment, null, this);
    }
}
