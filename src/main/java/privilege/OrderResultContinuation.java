/*
 * Holds the saved state of one suspended getOrderResult call on UserPrivilegeTask, so the call can
 * continue where it stopped once its awaited result arrives.
 */
package privilege;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.privilege.UserPrivilegeTask", f = "UserPrivilegeTask.kt", l = {114, 117}, m = "getOrderResult")
public final class OrderResultContinuation extends ContinuationImpl {
    // L$0 and L$1 keep the task and a string across a suspension, and label records where to
    // resume.
    public UserPrivilegeTask L$0;
    public String L$1;
    public Object result;
    public int label;
    public final /* synthetic */ UserPrivilegeTask this$0;

    public OrderResultContinuation(UserPrivilegeTask userPrivilegeTask, Continuation<? super OrderResultContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = userPrivilegeTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit, e.g. label 1 becomes -2147483647, which marks a resumption while the
        // low bits keep the resume point.
        this.label |= Integer.MIN_VALUE;
        return UserPrivilegeTask.getOrderResult(this.this$0, null, this);
    }
}
