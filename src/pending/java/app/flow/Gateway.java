package app.flow;

import com.meta.box.data.interactor.LaunchGameInternalContinuation;

public interface Gateway {

    Object query(AttentionRepository queryFlow, LaunchGameInternalContinuation continuation);

    /**
     * begin is the only method without a continuation; Outcome documents itself as its result.
     */
    Object begin(AttentionRepository observer, InterceptorChainStep option, Options2 options);

    Object submit(DiscountHolder product, LaunchGameInternalContinuation continuation);

    Object sync(AttentionRepository syncer, LaunchGameInternalContinuation continuation);
}
