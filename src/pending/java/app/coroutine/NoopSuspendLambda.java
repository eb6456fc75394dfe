/*
 * Like NoopContinuation but built on the base continuation class. It rethrows a failure result,
 * otherwise returns the result unchanged, and has no completion.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public final class NoopSuspendLambda extends BaseContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    protected NoopSuspendLambda() {
        super(null);
    }
}
