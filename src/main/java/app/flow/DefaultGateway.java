package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * The default implementation of [Gateway].
 */
public class DefaultGateway implements Gateway {
    @Override
    public Object query(InterceptorParams params, Continuation<? super Response2> continuation) {
        // query never reports Failure here; it always answers the shared Empty.
        return Response2.Empty.INSTANCE;
    }

    /**
     * This default implementation will do nothing and return [Outcome.Pending] in any case.
     */
    @Override
    public final Object begin(InterceptorParams params, InterceptorChainStep step, Continuation<? super Outcome> continuation) {
        // begin is final, so subclasses may change query, submit and sync but never begin.
        return Outcome.Pending.INSTANCE;
    }

    @Override
    public Object submit(ProcessResult result, Continuation<? super Unit> continuation) {
        // submit and sync finish at once with Unit and change nothing.
        return Unit.INSTANCE;
    }

    @Override
    public Object sync(InterceptorParams params, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
