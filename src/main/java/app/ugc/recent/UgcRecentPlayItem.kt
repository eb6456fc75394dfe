/*
 * Epoxy model for one recent-play card in a two-column grid. Binding fills the card's image,
 * author avatar, name and play count and sets the click listener, while visibility changes call
 * the show and hide callbacks it was given.
 */
package app.ugc.recent

import android.view.View
import androidx.core.view.isVisible
import app.viewbinding.GameCardBinding4
import com.meta.box.R
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setFormattedText
import kotlinx.coroutines.semaphore.CommentUiHelper

internal data class UgcRecentPlayItem(
    val item: UgcRecentPlayInfo,
    val left: Boolean,
    val onClick: (UgcRecentPlayInfo) -> Unit,
    val onBind: (UgcRecentPlayInfo) -> Unit,
    val onUnBind: (UgcRecentPlayInfo) -> Unit,
) : ViewBindingEpoxyModel<GameCardBinding4>(R.layout.adapter_ugc_game) {

    override fun bindHolder(holder: GameCardBinding4): Unit = with(holder) {
        // Exactly one spacer is visible, matching the column side chosen by the builder.
        leftSpace.isVisible = left
        rightSpace.isVisible = !left
        val avatarView = userImage
        avatarView.isVisible = true
        userNameText.isVisible = true
        likeNumText.isVisible = true
        // The icon is center-cropped and the portrait is circle-cropped, and both load through the
        // request manager for this binding.
        requestManager(this)
            .load(item.iconUrl)
            .centerCrop()
            .into(ugcGameImage)
        requestManager(this)
            .load(item.authorPortrait)
            .circleCrop()
            .into(avatarView)
        gameNameText.text = item.gameName
        userNameText.text = item.authorNickname
        likeNumText.setFormattedText(
            R.string.ugc_detail_user_play,
            CommentUiHelper.formatCount(item.playerCount, null)
        )
        root.setClickListener(ItemBindClickListener(this@UgcRecentPlayItem))
    }

    // 0: became visible, 1: became invisible
    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        val model = item
        // Any other visibility state is ignored, so only these two transitions report.
        when (visibilityState) {
            0 -> onBind(model)
            1 -> onUnBind(model)
        }
    }
}
