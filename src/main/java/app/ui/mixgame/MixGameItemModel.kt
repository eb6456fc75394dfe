/*
 * Binds one game entry of a mixed game list to its item view and wires its click callbacks. The
 * bound layout depends on the game's kind: a like count, a star rating with tags, or an online
 * prompt with a subscription count. The action area is either a subscribe label or a play/download
 * button that mirrors the game's current download or install state. Every bind sets both the
 * visibility and the content of each of these views, so a recycled view carries nothing over from
 * a previous game.
 */
package app.ui.mixgame

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewbinding.PlayGameItemBinding2
import com.meta.box.R
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import kotlinx.coroutines.semaphore.CommentUiHelper

/**
 * The lint suppression covers the texts built in code from formatted numbers and a literal suffix
 * rather than from string resources.
 */
@SuppressLint("SetTextI18n")
data class MixGameItemModel(
    private val result: MixGamesCover.Game,
    private val onClick: (MixGamesCover.Game) -> Unit,
    private val onClickDownload: (MixGamesCover.Game) -> Unit
) : ViewBindingEpoxyModel<PlayGameItemBinding2>(R.layout.item_mix_game) {

    override fun toString(): String =
        "UgcRecentPlayItem(result=$result, onClick=$onClick, onClickDownload=$onClickDownload)"

    /**
     * Picks the info row in a first branch and the action area in a second. Each branch hides the
     * views it does not use, so all views have a defined state after binding.
     */
    override fun bindHolder(holder: PlayGameItemBinding2): Unit = with(holder) {
        val isUgc = result.isUgc()
        gameNameText.text = result.gameName
        // UGC is checked before isNormal(), so a game matching both shows the like layout.
        // Anything matching neither falls to the prompt-and-subscriptions layout.
        when {
            isUgc -> {
                likeLayout.setVisibilityAnimatedPartial()
                scoreLayout.gone(true)
                descriptionText.gone(true)
                descriptionText2.gone(true)
                // A missing like count is shown as the formatted value of zero.
                likeText.text = CommentUiHelper.formatCount(result.likeCount ?: 0L, null)
            }
            result.isNormal() -> {
                likeLayout.gone(true)
                scoreLayout.setVisibilityAnimatedPartial()
                descriptionText.setVisibilityAnimatedPartial()
                descriptionText2.gone(true)
                // Tags are joined with a middle dot, e.g. ["RPG", "Idle"] gives "RPG·Idle". A null
                // tag list leaves the text null.
                descriptionText.text = result.tagList?.let { TextUtils.join("·", it) }
                // The star view gets half the rating while the label shows the full value. For
                // example, a rating of 8.6 sets 4.3 stars and the text "8.6". A null rating gives
                // 0 and "0.0".
                val score = (result.rating?.div(2) ?: 0F)
                ratingView.rating = score
                ratingText.text = "%.1f".format(result.rating ?: 0F)
            }
            else -> {
                likeLayout.gone(true)
                scoreLayout.gone(true)
                descriptionText.setVisibilityAnimatedPartial()
                descriptionText2.setVisibilityAnimatedPartial()
                descriptionText.text = result.onlinePrompt
                // The subscription count is formatted and followed by a fixed suffix, and a null
                // count is treated as zero.
                descriptionText2.text = "${CommentUiHelper.formatCount(result.subscriptions ?: 0L, null)}人预约"
            }
        }
        requestManager(this).load(result.iconUrl).placeholder(R.drawable.placeholder_corner_16).into(gameIcon)
        // The whole row and the subscribe label both report a plain click. Only the play button
        // reports a download click.
        root.setClickListener {
            onClick.invoke(result)
        }
        subscribeText.setClickListener {
            onClick.invoke(result)
        }
        playButton.setClickListener {
            onClickDownload.invoke(result)
        }
        when {
            // isSubscribed() only decides that the subscribe label replaces the play button. The
            // separate subscribed flag then chooses between the already-subscribed and subscribe
            // styling, and a null flag counts as not subscribed.
            result.isSubscribed() -> {
                subscribeText.setVisibilityAnimatedPartial()
                playButton.gone(true)
                if (result.subscribed == true) {
                    subscribeText.setBackgroundResource(R.drawable.shape_subscribed)
                    subscribeText.setText(R.string.already_subscribed)
                    subscribeText.setTextColor(Color.parseColor("#66000000"))
                } else {
                    subscribeText.setBackgroundResource(R.drawable.shape_color_ffede5_round)
                    subscribeText.setText(R.string.subscribe)
                    subscribeText.setTextColor(Color.parseColor("#FF7210"))
                }
            }
            else -> {
                subscribeText.gone(true)
                playButton.setVisibilityAnimatedPartial()
                // Only Downloading puts the button in state 1 with animated progress. Every other
                // status uses state 0 with a text, and any status not listed here shows the open
                // label.
                when (val status = result.playButtonStatus) {
                    is UIState.Fetching -> {
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setState(0)
                        playButton.setCurrentText("加载中")
                    }
                    is UIState.Downloading -> {
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setState(1)
                        // Progress is scaled by 100, so a progress of 0.42 animates the button to
                        // 42.
                        playButton.animateToProgress(status.progress * 100, false)
                    }
                    is UIState.DownloadPaused -> {
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setState(0)
                        // A paused download keeps its progress visible without animation, e.g. 0.5
                        // becomes 50, next to the continue label.
                        playButton.setTargetProgress(status.progress * 100)
                        playButton.setCurrentText(playButton.context.getString(R.string.continue_download_short))
                    }
                    is UIState.UpdatePackPatching -> {
                        playButton.setState(0)
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setCurrentText(playButton.context.getString(R.string.decompressing))
                    }
                    is UIState.UpdateInstalling -> {
                        playButton.setState(0)
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setCurrentText(playButton.context.getString(R.string.installing))
                    }
                    else -> {
                        playButton.setState(0)
                        playButton.setVisibilityAnimatedPartial(true)
                        playButton.setCurrentText(playButton.context.getString(R.string.open))
                    }
                }
            }
        }
    }
}
