package app.flow;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

import kotlin.Unit;

/**
 * The default implementation of [Gateway].
 */
public class DefaultGateway implements Gateway {
    @Override
    public Object query(AttentionRepository queryFlow, LaunchGameInternalContinuation continuation) {
        // query never reports Failure here; it always answers the shared Empty.
        return Response2.Empty.INSTANCE;
    }

    /**
     * This default implementation will do nothing and return [Outcome.Pending] in any case.
     */
    @Override
    public final Object begin(AttentionRepository observer, InterceptorChainStep option, Options2 options) {
        // begin is final, so subclasses may change query, submit and sync but never begin.
        return Outcome.Pending.INSTANCE;
    }

    @Override
    public Object submit(DiscountHolder product, LaunchGameInternalContinuation continuation) {
        // submit and sync finish at once with Unit and change nothing.
        return Unit.INSTANCE;
    }

    @Override
    public Object sync(AttentionRepository syncer, LaunchGameInternalContinuation continuation) {
        return Unit.INSTANCE;
    }
}
