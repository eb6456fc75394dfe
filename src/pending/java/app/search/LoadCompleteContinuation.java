package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * State for the suspended applyLoadState call; all four suspension points share this one object.
 */
@DebugMetadata(c = "com.meta.box.ui.search.SearchResultFragment", f = "SearchResultFragment.kt", l = {178, 188, 199, 219}, m = "loadComplete")
public final class LoadCompleteContinuation extends ContinuationImpl {
    public SearchResultFragment owner;
    public final SearchResultFragment viewModel;

    public int label;
    public Object result;

    public LoadCompleteContinuation(SearchResultFragment fragment, Continuation<? super LoadCompleteContinuation> continuation) {
        super((Continuation) continuation);
        viewModel = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        // Arguments are null because on resumption, flagged by the sign bit, the callee restores
        // its state from this object.
        return SearchResultFragment.applyLoadState(viewModel, null, null, this);
    }
}
