/*
 * Keeps the suspended state of FriendBiz.handleFriendStatusUpdateCMDMessage, which has two resume
 * points. L$0 saves a FriendInfo between them, label tells which point was reached, and result
 * holds the resumed value.
 */
package app.friend;

import com.meta.box.biz.friend.model.FriendInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.biz.friend.FriendBiz", f = "FriendBiz.kt", l = {490, 494}, m = "handleFriendStatusUpdateCMDMessage")
public final class HandleFriendStatusUpdateContinuation extends ContinuationImpl {
    public FriendInfo L$0;
    public Object result;
    public int label;
    public final FriendBiz this$0;

    public HandleFriendStatusUpdateContinuation(FriendBiz friendBiz, Continuation<? super HandleFriendStatusUpdateContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = friendBiz;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // A null message is enough on re-entry, since the method continues from the saved
        // FriendInfo and label held here.
        return FriendBiz.handleFriendStatusUpdateCMDMessage(this.this$0, null, this);
    }
}
