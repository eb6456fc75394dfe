/*
 * Holds the suspended state of CheckLock.withLock between its suspension points. The lock,
 * callback and value fields keep that function's locals across a suspension, and label tracks
 * where to resume. On resume, invokeSuspend stores the incoming value in data and calls withLock
 * again with this frame.
 */
package app.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.pandora.function.domain.CheckLock", f = "CheckLock.kt", l = {11, 15, 17, 17}, m = "withLock")
public final class CheckLockContinuation extends ContinuationImpl {
    public Function2 callback;
    public final CheckLock checkLock;
    public Object data;
    public int label;
    public DomainUrl lock;
    public Object value;

    public CheckLockContinuation(CheckLock checkLock, Continuation<? super CheckLockContinuation> continuation) {
        super((Continuation) continuation);
        this.checkLock = checkLock;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.data = result;
        // Setting the sign bit of label marks this frame as being resumed before withLock is
        // re-entered with null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.checkLock.withLock(null, null, this);
    }
}
