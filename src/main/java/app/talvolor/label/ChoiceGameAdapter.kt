/*
 * Binds a RecyclerView list of games, each row showing an icon, a name, a one-decimal score, up to
 * three tags, an action button whose look follows the game's UI state, and an optional rank
 * column. The diff callback matches rows by id. When only the UI state changed, it hands a payload
 * list to the three-argument convert, which redraws just the button through bindDownloadButton.
 * The two-argument convert binds the whole row and also calls bindDownloadButton. Every state
 * except the two fetching ones goes through resetLoadingView to stop the spinner and show the
 * button, and rank numbers are offset by headerLayoutCount.
 */
package app.talvolor.label

import com.chad.library.adapter.base.module.LoadMoreModule

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import androidx.core.content.ContextCompat
import app.viewbinding.GameRankItemBinding2 as GameRankItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.view.DownloadProgressButton
import com.meta.box.util.extension.setGone
import com.meta.box.util.extension.setVisibilityAnimatedPartial

/**
 * showRank decides whether the rank column appears at all, and requestManager loads the row icons.
 */
class ChoiceGameAdapter(
    private val requestManager: RequestManager,
    private val showRank: Boolean
) : BaseDifferAdapter<ChoiceGameInfo, GameRankItemBinding>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        private val DIFF_CALLBACK = ChoiceGameDiffCallback()
        /**
         * Caps both the number of tags shown per row and the ranks that get a medal icon instead
         * of a number.
         */
        private const val TOP_COUNT = 3
        /**
         * Payload key meaning that only the action button needs rebinding.
         */
        private const val CHANGE_STATUS_BUTTON_STATUS = "change_status_button_status"
    }

    /**
     * Decides row identity and content equality for the differ, and supplies payloads for partial
     * updates.
     */
    class ChoiceGameDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {
        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChoiceGameInfo,
            newItem: ChoiceGameInfo
        ): Boolean {
            // Content is equal only when the name, icon, UI state and rating match and the tag
            // lists hold equal elements in order; the early return skips the tag check once any
            // field differs.
            return (oldItem.displayName == newItem.displayName
                    && oldItem.iconUrl == newItem.iconUrl
                    && oldItem.uiState == newItem.uiState
                    && oldItem.rating == newItem.rating)
                .apply {
                    if (!this) {
                        return false
                    }
                    // A null tag list counts as size 0, so null and an empty list compare equal
                    // here; for ["a","b"] against ["a","c"] the sizes match and the loop returns
                    // false at index 1.
                    val oldSize = oldItem.tagList?.size ?: 0
                    val sizeEqual = oldSize == newItem.tagList?.size ?: 0
                    if (sizeEqual && oldSize > 0) {
                        for (i in 0 until oldSize) {
                            if (oldItem.tagList?.get(i) != newItem.tagList?.get(i)) {
                                return false
                            }
                        }
                    }
                    // Reached after every element matched, or when the sizes differ or both lists
                    // are empty, so the result is just whether the sizes agree.
                    return sizeEqual
                }
        }

        /**
         * DiffUtil calls this for rows whose ids match but whose contents differ; returning null
         * makes the adapter rebind the whole row, while a list arrives as the payload of the
         * three-argument convert.
         */
        override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any? {
            // Any change to the name, icon, rating or tags needs a full rebind; tags use list
            // equality here, so null against an empty list also counts as a change.
            if (oldItem.displayName != newItem.displayName
                || oldItem.iconUrl != newItem.iconUrl
                || oldItem.rating != newItem.rating
                || oldItem.tagList != newItem.tagList
            ) {
                return null
            }
            // The list holds at most the one status key, and it stays empty when the UI states are
            // equal.
            val keys = mutableListOf<String>()
            if (oldItem.uiState != newItem.uiState) {
                keys.add(CHANGE_STATUS_BUTTON_STATUS)
            }
            return keys
        }
    }

    /**
     * Inflates game_rank_item2 with the parent for layout params but does not attach it, because
     * the RecyclerView attaches rows itself.
     */
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): GameRankItemBinding {
        return GameRankItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.game_rank_item2, parent, false)
        )
    }

    /**
     * Styles the button and the spinner for the current UI state; each branch sets the border,
     * background, covered text color and state, so a recycled row does not keep these from its
     * previous game.
     */
    private fun GameRankItemBinding.bindDownloadButton(info: ChoiceGameInfo) {
        when (val status = info.uiState) {
            is UIState.Fetching,
            is UIState.FetchingGameSubscribeStatus -> {
                // While fetching, both the button and the spinner are shown and the button text is
                // cleared.
                downloadButton.setVisibilityAnimatedPartial(visible = true)
                loadingImage.setVisibilityAnimatedPartial(visible = true)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                // Most branches pass 0 to setState; only Downloading uses 1 and only the failure
                // branch uses 2.
                downloadButton.setState(0)
                downloadButton.setCurrentText("")

                // Starts the rotation only when no animation is currently running, so repeated
                // binds during fetching do not restart the spin from the beginning.
                loadingImage.animation?.takeIf { animation ->
                    animation.hasStarted() && !animation.hasEnded()
                } ?: run {
                    val rotate = AnimationUtils.loadAnimation(
                        loadingImage.context,
                        R.anim.community_anim_loding
                    )
                    loadingImage.startAnimation(rotate)
                }
            }
            is UIState.Downloading -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(1)
                // Progress is multiplied by 100 before it reaches the button, so a progress of
                // 0.42 is passed as 42 and animated from the current value.
                downloadButton.animateToProgress(progress = status.progress * 100, animated = true)
            }
            is UIState.DownloadPaused -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.setState(0)
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                // The paused state sets the progress without animation and labels the button to
                // continue.
                downloadButton.setTargetProgress(status.progress * 100)
                downloadButton.setCurrentText(context.getString(R.string.continue_download_short))
            }
            is UIState.UpdatePackPatching -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.decompressing))
            }
            is UIState.UpdateInstalling -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.installing))
            }
            is UIState.DownloadFailure,
            is UIState.UpdateInstallFailure -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.setState(2)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_FF7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setCurrentText(context.getString(R.string.retry_download_game))
            }
            is UIState.Launching -> {
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.setState(0)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_FF7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setCurrentText(context.getString(R.string.game_launching))
            }
            is UIState.FetchedGameSubscribeStatus -> {
                resetLoadingView(loadingImage, downloadButton)
                // Subscribed and unsubscribed games differ in border, background, text color and
                // label.
                downloadButton.borderColor = if (status.hasSubscribed) {
                        ContextCompat.getColor(context, R.color.black_6)
                    } else {
                        Color.TRANSPARENT
                    }
                downloadButton.mBackgroundColor = ContextCompat.getColor(
                        context,
                        if (status.hasSubscribed) R.color.color_f5f5f5 else R.color.color_FFEDE5
                    )
                downloadButton.setCoveredTextColor(
                    ContextCompat.getColor(
                        context,
                        if (status.hasSubscribed) R.color.black_40 else R.color.color_ff7210
                    )
                )
                downloadButton.setState(0)
                downloadButton.setCurrentText(
                    context.getString(
                        if (status.hasSubscribed) R.string.already_subscribed else R.string.subscribe
                    )
                )
            }
            else -> {
                // Any other UI state shows the open label with the default colors.
                resetLoadingView(loadingImage, downloadButton)
                downloadButton.borderColor = Color.TRANSPARENT
                downloadButton.mBackgroundColor = ContextCompat.getColor(context, R.color.color_ff7210)
                downloadButton.setCoveredTextColor(ContextCompat.getColor(context, R.color.white))
                downloadButton.setState(0)
                downloadButton.setCurrentText(context.getString(R.string.open))
            }
        }
    }

    /**
     * Full bind of a row: icon, name, tags, score and button, then the rank column.
     */
    override fun convert(holder: ViewBindingHolder<GameRankItemBinding>, item: ChoiceGameInfo) {
        holder.binding.apply {

            item.run {
                // The placeholder shows until the icon loads, and Glide replaces any earlier
                // request on the recycled view.
                requestManager
                    .load(iconUrl)
                    .placeholder(R.drawable.placeholder_corner_16)
                    .into(gameIcon)

                gameName.setText(displayName)
                // Nulls are dropped before the first three tags are taken, so ["A", null, "B",
                // "C", "D"] becomes "A · B · C"; a null list gives empty text.
                val tags = arrayListOf<String>().also { gTags ->
                    tagList?.let {
                        gTags.addAll(it.filterNotNull().take(TOP_COUNT))
                    }
                }
                // Formats the rating with one decimal in the default locale, so 4.56 shows as
                // "4.6".
                gameScore.setText(String.format("%.1f", rating))
                gameTag.text = tags.joinToString(" · ")
                bindDownloadButton(item)
            }

            if (showRank) {
                rankLayout.setVisibilityAnimatedPartial()
                // Adapter positions include header rows, so headerLayoutCount is subtracted to get
                // the rank.
                val position = holder.absoluteAdapterPosition
                // With one header, positions 1 to 3 get medals for ranks 1 to 3, and position 4
                // shows the text "4".
                if (position >= TOP_COUNT + headerLayoutCount) {
                    rankIcon.setGone()
                    rankText.setVisibilityAnimatedPartial()
                    rankText.text = (holder.absoluteAdapterPosition - headerLayoutCount + 1).toString()
                } else {
                    // The top three ranks show a medal icon instead of a number
                    rankIcon.setVisibilityAnimatedPartial()
                    rankText.setGone()
                    val rank = position - headerLayoutCount + 1
                    val drawable = when (rank) {
                        1 -> R.drawable.icon_rank_first
                        2 -> R.drawable.icon_rank_second
                        3 -> R.drawable.icon_rank_third
                        else -> 0
                    }
                    rankIcon.setImageResource(drawable)
                }
            } else {
                rankLayout.setGone()
            }
        }
    }

    /**
     * Used by every non-fetching state: it cancels and clears any spin so the spinner does not
     * keep rotating on a recycled row, hides the spinner and shows the button.
     */
    private fun resetLoadingView(
        loadingImage: ImageView,
        downloadButton: DownloadProgressButton
    ) {
        loadingImage.animation?.cancel()
        loadingImage.animation = null
        loadingImage.setVisibilityAnimatedPartial(visible = false)
        downloadButton.setVisibilityAnimatedPartial(visible = true)
    }

    /**
     * Partial rebind: only the first payload is read, and a payload that is not a list, an empty
     * list or an unknown key leaves the row unchanged.
     */
    override fun convert(
        holder: ViewBindingHolder<GameRankItemBinding>,
        item: ChoiceGameInfo,
        payloads: List<Any>
    ) {
        payloads[0].run {
            if (this is List<*>) {
                takeIf { it.isNotEmpty() }?.forEach {
                    when (it) {
                        // Rebinds only the button and leaves the icon, name, tags and rank as they
                        // were.
                        CHANGE_STATUS_BUTTON_STATUS -> {
                            holder.binding.bindDownloadButton(item)
                        }
                    }
                }
            }
        }
    }

}
