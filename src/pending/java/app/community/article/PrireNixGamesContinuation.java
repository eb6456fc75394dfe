/*
 * Continuation frame for a suspending game-list load in ArticleDetailViewModel. It records the
 * resumed result and the step label, then re-enters ArticleDetailViewModel.loadGameList with owner
 * and itself.
 */
package app.community.article;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Keeps viewModel across the suspension in getPrireNixGames.
 */
@DebugMetadata(c = "com.meta.box.ui.community.article.ArticleDetailViewModel", f = "ArticleDetailViewModel.kt", l = {260}, m = "getPrireNixGames")
public final class PrireNixGamesContinuation extends ContinuationImpl {
    public ArticleDetailViewModel viewModel;
    public Object result;
    public int label;
    public final ArticleDetailViewModel owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit on top of the saved step, e.g. label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return ArticleDetailViewModel.loadGameList(owner, null, this);
    }

    public PrireNixGamesContinuation(ArticleDetailViewModel articleDetailViewModel, Continuation<? super PrireNixGamesContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = articleDetailViewModel;
    }
}
