/*
 * Binds ranked game rows into a paged, diff-driven list. Each row shows an icon, name, rating, up
 * to three tags, a medal or number for its rank, and a download button whose look follows the
 * game's uiState. A full bind sets every view, while the diff callback reports uiState and
 * background changes as string keys that the payload-taking convert uses to refresh only the
 * button or the background. The button and its loading icon trade visibility through
 * switch2Button, which also stops the loading animation so the next fetching state can start it
 * again.
 */
package app.home.game

import androidx.core.content.ContextCompat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameRankItemBinding3
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.chad.library.adapter.base.module.LoadMoreModule

class GameRankAdapter(
    val requestManager: RequestManager
) : BaseDifferAdapter<ChoiceGameInfo, GameRankItemBinding3>(diffCallback), LoadMoreModule {

    companion object {
        private val diffCallback = GameRankDiffCallback()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameRankItemBinding3 {
        return GameRankItemBinding3.bind(
            LayoutInflater.from(context).inflate(
                R.layout.adapter_home_game_rank,
                parent,
                false
            )
        )
    }

    override fun convert(holder: ViewBindingHolder<GameRankItemBinding3>, item: ChoiceGameInfo) {
        holder.binding.let { binding ->
            binding.root.setBackgroundResource(item.resBg)

            requestManager.load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .into(binding.gameIcon)

            binding.gameName.text = item.displayName

            /** 榜单的标签显示标签的前三个 */
            val tagList = mutableListOf<String>()
            // A null list leaves tagList empty, so the tag text becomes an empty string; otherwise
            // at most the first three tags are kept and joined with ' · '.
            item.tagList?.toMutableList()?.let { tagList.addAll(it.take(3)) }

            // The rating is shown with exactly one digit after the decimal point.
            binding.gameScore.text = "%.1f".format(item.rating)
            binding.gameTag.text = tagList.joinToString(" · ")

            updateDownloadButton(holder, item)

            // Rank comes from the adapter position, which counts a header row when one exists, and
            // offsetData removes it. With a header, position 1 is rank 1 and position 4 shows '4';
            // without one, position 0 is rank 1 and position 3 shows '4'. Ranks 1 to 3 get a medal
            // image and hide the number text, and later ranks do the reverse, since a recycled row
            // may carry either.
            val position = holder.absoluteAdapterPosition
            val offsetData = if (hasHeaderLayout()) 1 else 0
            if (position < 3 + offsetData) {
                binding.rankIcon.setVisibilityAnimatedPartial()
                binding.rankText.gone(true)
                binding.rankIcon.setImageResource(
                    when (position - offsetData + 1) {
                        1 -> R.drawable.icon_rank_first
                        2 -> R.drawable.icon_rank_second
                        3 -> R.drawable.icon_rank_third
                        else -> 0
                    }
                )
            } else {
                binding.rankIcon.gone(true)
                binding.rankText.setVisibilityAnimatedPartial()
                binding.rankText.text =
                    (holder.absoluteAdapterPosition - offsetData + 1).toString()
            }
        }
    }

    /**
     * Handles partial rebinds produced by GameRankDiffCallback.getChangePayload. Only the first
     * payload is read, and it must be the list of change keys; anything else is ignored. Each key
     * refreshes just its part of the row, so a uiState change redraws the button without reloading
     * images or text.
     */
    override fun convert(holder: ViewBindingHolder<GameRankItemBinding3>, item: ChoiceGameInfo, payloads: List<Any>) {
        if (payloads[0] !is List<*>) return
        val payloadData = payloads[0] as List<*>
        if (payloadData.isNotEmpty()) {
            payloadData.forEach {
                when (it) {
                    "change_status_button_status" -> {
                        updateDownloadButton(holder, item)
                    }
                    "change_status_item_bg" -> {
                        holder.binding.root.setBackgroundResource(item.resBg)
                    }
                }
            }
        }
    }

    /**
     * Maps the game's uiState onto the download button and loading icon. Every branch sets the
     * border, background and text colours as well as the state and text, because a button is
     * reused across rows and states and any value left unset would carry over from the previous
     * one.
     */
    fun updateDownloadButton(holder: ViewBindingHolder<GameRankItemBinding3>, info: ChoiceGameInfo) {
        val downloadButton = holder.binding.downloadButton
        val loadingIcon = holder.binding.loadingIcon
        when (val uiState = info.uiState) {
            is UIState.Fetching, is UIState.FetchingGameSubscribeStatus -> {
                downloadButton.setVisibilityAnimatedPartial(visible = true)
                loadingIcon.setVisibilityAnimatedPartial(visible = true)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText("")
                // A new loading animation starts only when none is attached, or the attached one
                // has not started or has already ended, so repeated binds during the same fetch
                // keep the running spin instead of restarting it.
                val anim = loadingIcon.animation
                if (anim == null || !anim.hasStarted() || anim.hasEnded()) {
                    loadingIcon.startAnimation(
                        AnimationUtils.loadAnimation(
                            loadingIcon.context,
                            R.anim.community_anim_loding
                        )
                    )
                }
            }
            is UIState.Downloading -> {
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(1)
                // Progress is scaled by 100 before it reaches the button, so a progress of 0.5 is
                // passed as 50. A running download animates to that value, while a paused one sets
                // it directly without animating.
                downloadButton.animateToProgress(uiState.progress * 100, false)
            }
            is UIState.DownloadPaused -> {
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.setState(0)
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setTargetProgress(uiState.progress * 100)
                downloadButton.setCurrentText(
                    context.getString(R.string.continue_download_short))
            }
            is UIState.UpdatePackPatching -> {
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.decompressing))
            }
            is UIState.UpdateInstalling -> {
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.installing))
            }
            is UIState.DownloadFailure,
            is UIState.UpdateInstallFailure -> {
                // Both failure states share the retry label and the button state 2.
                loadingIcon.switch2Button(downloadButton)
                downloadButton.setState(2)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_FF7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setCurrentText(
                    context.getString(R.string.retry_download_game)
                )
            }
            is UIState.Launching -> {
                loadingIcon.switch2Button(downloadButton)
                downloadButton.setState(0)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_FF7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setCurrentText(context.getString(R.string.game_launching))
            }
            is UIState.FetchedGameSubscribeStatus -> {
                // Subscription status swaps the whole colour scheme. Subscribed games get the
                // black_6 border, color_f5f5f5 background and black_40 text with the
                // already-subscribed label. The rest get a transparent border, color_FFEDE5
                // background and color_ff7210 text with the subscribe label.
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = if (uiState.hasSubscribed)
                        ContextCompat.getColor(context, R.color.black_6)
                    else
                        Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(
                        context,
                        if (uiState.hasSubscribed)
                            R.color.color_f5f5f5
                        else
                            R.color.color_FFEDE5
                    )
                downloadButton.setCoveredTextColor(
                    ContextCompat.getColor(
                        context,
                        if (uiState.hasSubscribed)
                            R.color.black_40
                        else
                            R.color.color_ff7210
                    )
                )
                downloadButton.setState(0)
                downloadButton.setCurrentText(
                    context.getString(
                        if (uiState.hasSubscribed)
                            R.string.already_subscribed
                        else
                            R.string.subscribe
                    )
                )
            }
            else -> {
                // Any state not matched above shows the open label, using the same colours and
                // button state as the download states.
                loadingIcon.switch2Button(downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.open))
            }
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside this adapter. Cancelling and
     * clearing the icon's animation matters because updateDownloadButton checks that animation to
     * decide whether to start a new spin, and a cleared one lets the next fetching state start
     * fresh.
     */
    fun ImageView.switch2Button(button: DownloadProgressButton){
        this.animation?.cancel()
        this.animation = null
        this.setVisibilityAnimatedPartial(visible = false)
        button.setVisibilityAnimatedPartial(visible = true)
    }

    class GameRankDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {
        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Contents compare everything the full bind shows, including resBg, rating and uiState,
         * plus the tags element by element, with a null list treated like an empty one; any
         * difference makes DiffUtil ask getChangePayload for the changed parts.
         */
        override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            var areSame = oldItem.displayName == newItem.displayName &&
                    oldItem.iconUrl == newItem.iconUrl &&
                    oldItem.imageUrl == newItem.imageUrl &&
                    oldItem.resBg == newItem.resBg &&
                    oldItem.rating == newItem.rating &&
                    oldItem.uiState == newItem.uiState

            areSame = areSame && (oldItem.tagList?.size ?: 0) == (newItem.tagList?.size ?: 0)
            if (areSame && (oldItem.tagList?.size ?: 0) > 0) {
                val size = oldItem.tagList?.size ?: 0
                for (i in 0 until size) {
                    if (oldItem.tagList?.get(i) != newItem.tagList?.get(i)) {
                        areSame = false
                        break
                    }
                }
            }

            return areSame
        }

        /**
         * Returns the changed parts as string keys for convertPayloads. Null means neither
         * uiState nor resBg changed, so the row is fully rebound.
         */
        override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any? {
            // These keys must match the strings in the payload-taking convert exactly. When both
            // parts differ the list holds both keys, and that convert applies them in order.
            val change = mutableListOf<String>()
            if (oldItem.uiState != newItem.uiState) {
                change.add("change_status_button_status")
            }
            if (oldItem.resBg != newItem.resBg) {
                change.add("change_status_item_bg")
            }
            return if (change.isEmpty()) null else change
        }
    }
}
