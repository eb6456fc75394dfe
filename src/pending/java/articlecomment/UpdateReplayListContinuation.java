/*
 * Continuation that keeps the state of ArticleCommentDetailDialog.updateReplayList between its
 * suspension points. The method saves its locals in these fields and reads label to pick the step
 * to resume at.
 */
package articlecomment;

import app.result.RecommendState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.community.article.comment.ArticleCommentDetailDialog", f = "ArticleCommentDetailDialog.kt", l = {340, 353, 361, 366}, m = "updateReplayList")
/* compiled from: ArticleCommentDetailDialog.kt */
public final class UpdateReplayListContinuation extends ContinuationImpl {
    // Fields holding values the method needs again after it resumes.
    public ArticleCommentDetailDialog savedDialog;
    public Object result;
    public RecommendState stage;
    public int savedInt;
    public int label;
    public final ArticleCommentDetailDialog dialog;

    public UpdateReplayListContinuation(ArticleCommentDetailDialog articleCommentDetailDialog, Continuation<? super UpdateReplayListContinuation> continuation) {
        super((Continuation) continuation);
        this.dialog = articleCommentDetailDialog;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the result of the step that just finished, for the method to read.
        this.result = obj;
        // Setting the top bit of label marks this call as a resume of the existing continuation,
        // not a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The second argument is null because the saved fields supply the state on resume.
        return ArticleCommentDetailDialog.updateReplayList(this.dialog, null, this);
    }
}
