/*
 * Continuation frame for a suspending comment request in ArticleDetailViewModel. The content,
 * block and model fields hold values across a suspension, and invokeSuspend re-enters
 * requestPostComment with this frame.
 */
package app.community.article;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.meta.box.ui.community.article.ArticleDetailViewModel", f = "ArticleDetailViewModel.kt", l = {582, 582}, m = "commentArticle")
public final class CommentArticleContinuation extends ContinuationImpl {
    public String content;
    public Function2 block;
    public Object result;
    public int label;
    public ArticleDetailViewModel model;
    public final ArticleDetailViewModel owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and keeps the saved step in the low bits, e.g. label 1 becomes
        // 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.requestPostComment(null, null, null, null, this);
    }

    public CommentArticleContinuation(ArticleDetailViewModel articleDetailViewModel, Continuation<? super CommentArticleContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = articleDetailViewModel;
    }
}
