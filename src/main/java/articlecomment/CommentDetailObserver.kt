/*
 * Observer that takes a load state paired with an optional reply list and hands the whole pair to
 * the dialog's updateReplyList.
 */
package articlecomment

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.model.community.Reply

class CommentDetailObserver(private val dialog: ArticleCommentDetailDialog) :
    Function1<Pair<RecommendState, List<Reply>?>, Unit> {
    override fun invoke(it: Pair<RecommendState, List<Reply>?>) {
        // Runs through launchWhenResumed, so a list arriving while the view is paused waits until
        // the view is resumed.
        dialog.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            dialog.updateReplyList(it)
        }
    }
}
