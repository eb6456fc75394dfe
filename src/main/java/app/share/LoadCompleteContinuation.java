package app.share;

/**
 * Holds the state of the suspended loadComplete call. The label and result fields carry progress
 * between resumptions.
 */
@ew.e_2(c = "com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchResultFragment", f = "GameDetailShareCircleSearchResultFragment.kt", l = {97, 101, 123}, m = "loadComplete")
public final class LoadCompleteContinuation extends ew.c_2 {
    public ShareCircleSearchResultFragment fragment;
    public Object result;
    public int label;
    public final ShareCircleSearchResultFragment outerFragment;

    public LoadCompleteContinuation(ShareCircleSearchResultFragment outerFragment, cw.d_2<? super LoadCompleteContinuation> completion) {
        super((cw.d_2) completion);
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
