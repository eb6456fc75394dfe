/*
 * Saved state for the suspending SystemMessageRepository.scheduleUnreadSync call, holding a
 * repository reference, a long type, a request field, the label and the last result.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.data.repository.SystemMessageRepository", f = "SystemMessageRepository.kt", l = {167}, m = "postRequestJob")
public final class PostRequestState extends ContinuationImpl {
    public final SystemMessageRepository owner;
    public SystemMessageRepository targetId;
    public long type;
    public dx.a_2 request;
    public int label;
    public Object result;

    public PostRequestState(SystemMessageRepository owner, Continuation<? super PostRequestState> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resumption re-enters the static scheduleUnreadSync with zero, the owning repository and
        // this state, once the sign bit marks the saved label for reuse.
        this.label |= Integer.MIN_VALUE;
        return SystemMessageRepository.scheduleUnreadSync(0L, this.owner, this);
    }
}
