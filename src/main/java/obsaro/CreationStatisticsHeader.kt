/*
 * Epoxy model that fills the statistics header with the creator's like, comment, view, share and
 * duration totals, each passed through CommentUiHelper.formatCountShort.
 */
package obsaro

import kotlinx.coroutines.semaphore.CommentUiHelper

import com.meta.box.R
import com.meta.box.data.model.editor.UgcCreatorStatistics
import com.meta.box.ui.core.ViewBindingEpoxyModel
import app.viewbinding.CreationHeaderBinding

data class CreationStatisticsHeader(
    val stat: UgcCreatorStatistics,
) : ViewBindingEpoxyModel<CreationHeaderBinding>(R.layout.adapter_creation_statics_header) {

    override fun bindHolder(holder: CreationHeaderBinding): Unit = with(holder) {
        val s = stat
        likeCountText.text = CommentUiHelper.formatCountShort(s.likeCount)
        commentCountText.text = CommentUiHelper.formatCountShort(s.commentCount)
        pvCountText.text = CommentUiHelper.formatCountShort(s.pvCount)
        shareCountText.text = CommentUiHelper.formatCountShort(s.shareCount)
        // Duration is divided by 60 before formatting, so a stored 120 reaches the formatter as 2.
        durationText.text = CommentUiHelper.formatCountShort((s.gameDuration / 60))
    }
}
