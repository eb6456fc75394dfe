/*
 * Holds the suspended state of the fragment's onCallback coroutine, with fields for a fragment,
 * the last result and a label. On resume it stores the result, sets the label's top bit and calls
 * onCallback again with this object and a null second argument.
 */
package app.archived2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.archived.published.ArchivedPublishedFragment", f = "ArchivedPublishedFragment.kt", l = {58, 62, 67}, m = "onCallback")
public final class OnCallbackSuspend extends ContinuationImpl {
    public ArchivedPublishedFragment fragment;
    public Object result;
    public int labelState;
    public final ArchivedPublishedFragment owner;

    public OnCallbackSuspend(ArchivedPublishedFragment owner, Continuation<? super OnCallbackSuspend> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return ArchivedPublishedFragment.onCallback(this.owner, null, this);
    }
}
