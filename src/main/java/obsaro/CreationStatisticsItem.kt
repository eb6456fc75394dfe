/*
 * Epoxy model for one work row in the creation statistics list. Binding fills the cover, title,
 * release date, counters and event tag from the work, and a row click passes the work to onClick.
 * onBindData clears that listener, and visibility event 5 passes the work to onExpose.
 */
package obsaro

import kotlinx.coroutines.semaphore.CommentUiHelper

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.editor.UgcCreatorWork
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setFormattedText
import com.meta.box.util.extension.setVisibleOrGone
import app.viewbinding.GameDetailStatsBinding
import app.util6.TimeFormatter

data class CreationStatisticsItem(
    val work: UgcCreatorWork,
    val onClick: (UgcCreatorWork) -> Unit,
    val onExpose: (UgcCreatorWork) -> Unit,
) : ViewBindingEpoxyModel<GameDetailStatsBinding>(R.layout.adapter_creation_statics_work) {

    override fun bindHolder(holder: GameDetailStatsBinding): Unit = with(holder) {
        val w = work
        // The banner is loaded into the cover image through the request manager obtained for this
        // binding.
        requestManager(this).load(w.banner).into(coverImage)

        titleText.text = w.ugcGameName
        updateTimeText.setFormattedText(R.string.update_time, TimeFormatter.formatDateDefault(w.releaseTime))

        likeCountText.text = CommentUiHelper.formatCountShort(w.loveQuantity)
        commentCountText.text = CommentUiHelper.formatCountShort(w.commentCount)
        playerCountText.text = CommentUiHelper.formatCountShort(w.pvCount)
        shareCountText.text = CommentUiHelper.formatCountShort(w.shareCount)
        // As in the header, play time is the stored duration divided by 60 before short
        // formatting.
        playTimeText.text = CommentUiHelper.formatCountShort((w.gameDuration / 60))
        creatorEventTagText.setVisibleOrGone(w.isCreatorEventWork())

        root.setClickListener { onClick(work) }
    }

    override fun onBindData(binding: GameDetailStatsBinding) {
        binding.root.setOnClickListener(null)
    }

    override fun onVisibilityStateChanged(event: Int, view: View) {
        // event 5 reports the item as exposed
        if (event == 5) {
            // This runs on every event 5, so the same work can be reported more than once.
            onExpose(work)
        }
    }
}
