/*
 * Saved state for the suspending GameProcessMgsStep.reportInterceptEvent call, which needs only a
 * label and the last resumed result.
 */
package launch;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.setp.TSGameProcessMGSStep", f = "TSGameProcessMGSStep.kt", l = {52}, m = "sendInterceptorEvent")
public final class SendInterceptorEventState extends ContinuationImpl {
    public final GameProcessMgsStep owner;
    public int label;
    public Object result;

    public SendInterceptorEventState(GameProcessMgsStep owner, Continuation<? super SendInterceptorEventState> continuation) {
        super((Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit and re-enters reportInterceptEvent on the owner, passing
        // two nulls and this state so it resumes.
        this.label |= Integer.MIN_VALUE;
        return owner.reportInterceptEvent(null, null, this);
    }
}
