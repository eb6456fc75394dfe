/*
 * Continuation for a SearchResultFragment suspend function. Each resume saves the result, sets the
 * top bit of label and calls SearchResultFragment.applyRefreshResults with the fragment, a null
 * second argument and itself.
 */
package app.search;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.search.SearchResultFragment", f = "SearchResultFragment.kt", l = {232}, m = "loadCompleteRecommend")
public final class LoadCompleteRecommendContinuation extends ContinuationImpl {
    public final SearchResultFragment viewModel;

    // Not set by this class.
    public SearchResultFragment owner;

    public int label;
    public Object result;

    public LoadCompleteRecommendContinuation(SearchResultFragment fragment, Continuation<? super LoadCompleteRecommendContinuation> continuation) {
        super((Continuation) continuation);
        viewModel = fragment;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // Only the sign bit changes, so the lower label bits keep their value.
        label |= Integer.MIN_VALUE;
        return SearchResultFragment.applyRefreshResults(viewModel, null, this);
    }
}
