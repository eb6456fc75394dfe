/*
 * Continuation with no completion, since it passes null to super. Its resume step rethrows a
 * failed result and otherwise returns the result unchanged.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NoopContinuation extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    protected NoopContinuation() {
        super(null);
    }
}
