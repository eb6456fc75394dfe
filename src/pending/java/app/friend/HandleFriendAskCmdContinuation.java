/*
 * Keeps the suspended state of FriendBiz.handleFriendAskCMDMessage, which has one resume point.
 * L$0 saves an UnreadAskCount across that point, and result holds the value the method was resumed
 * with.
 */
package app.friend;

import com.meta.box.data.model.editor.family.UnreadAskCount;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.biz.friend.FriendBiz", f = "FriendBiz.kt", l = {500}, m = "handleFriendAskCMDMessage")
public final class HandleFriendAskCmdContinuation extends ContinuationImpl {
    public UnreadAskCount L$0;
    public Object result;
    public int label;
    public final FriendBiz this$0;

    public HandleFriendAskCmdContinuation(FriendBiz friendBiz, Continuation<? super HandleFriendAskCmdContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = friendBiz;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with a null message; after resuming, the method works from this
        // object's saved fields and label instead of its parameters.
        return FriendBiz.handleFriendAskCMDMessage(this.this$0, null, this);
    }
}
