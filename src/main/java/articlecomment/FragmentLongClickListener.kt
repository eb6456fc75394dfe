package articlecomment

import android.view.View
import androidx.fragment.app.Fragment
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

// type tells which kind of host fragment this listener belongs to
class FragmentLongClickListener(
    private val fragment: Fragment,
    private val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        // Each type value requires a certain fragment class, and a mismatch throws at the cast.
        when (type) {
            0 -> {
                (fragment as ArticleCommentDetailDialog).replyToArticleComment()
            }
            1 -> {
                (fragment as GameDetailFragment).showGameDebugInfoDialog(fragment.currentGameInfo())
            }
            else -> {
                // Any type other than 0 or 1 expects a UgcCommentDetailDialog.
                val dialog = fragment as UgcCommentDetailDialog
                // Throws if the selected reply is null or not a UgcCommentReply.
                dialog.openReplyEditor(dialog.viewModel.selectedReplyLiveData.value as UgcCommentReply)
            }
        }
        return true
    }
}
