/*
 * Keeps the suspended state of FriendBiz.observeFriend, which has one resume point and no saved
 * locals, only the resumed value and the label.
 */
package app.friend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.biz.friend.FriendBiz", f = "FriendBiz.kt", l = {402}, m = "observeFriend")
public final class ObserveFriendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FriendBiz this$0;

    public ObserveFriendContinuation(FriendBiz friendBiz, Continuation<? super ObserveFriendContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = friendBiz;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on resumption; with label set, observeFriend continues from its
        // resume point and reads result from this object.
        return this.this$0.observeFriend(null, null, this);
    }
}
