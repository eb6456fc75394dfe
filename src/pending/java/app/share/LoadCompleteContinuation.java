package app.share;

/**
 * Holds the state of the suspended loadComplete call. The label and result fields carry progress
 * between resumptions.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchResultFragment", f = "GameDetailShareCircleSearchResultFragment.kt", l = {97, 101, 123}, m = "loadComplete")
public final class LoadCompleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ShareCircleSearchResultFragment fragment;
    public Object result;
    public int label;
    public final ShareCircleSearchResultFragment outerFragment;

    public LoadCompleteContinuation(ShareCircleSearchResultFragment outerFragment, kotlin.coroutines.Continuation<? super LoadCompleteContinuation> completion) {
        super((kotlin.coroutines.Continuation) completion);
        this.outerFragment = outerFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit in label marks this call as a resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return ShareCircleSearchResultFragment.handleLoadResult(this.outerFragment, null, null, this);
    }
}
