/*
 * Binds ranked games to rows of a list adapter that supports a header and load-more, and diffs
 * rows by game id. A full bind sets the background, icon, name, up to three distinct tags, prompt,
 * subscribe button and rank badge. When only the subscribe status or background changes, the diff
 * callback emits a list of change keys, and the payload bind updates just those views. A header
 * shifts every game row down by one, so padding, divider and rank are computed with that offset.
 */
package app.subscribe.board

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameRankBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setPaddingsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class SubscribeBoardAdapter(
    val requestManager: RequestManager
) : BaseDifferAdapter<ChoiceGameInfo, GameRankBinding>(DIFF_CALLBACK), LoadMoreModule {

    companion object {
        /**
         * Two entries are the same game when their ids match. Their contents count as equal only
         * when displayName, iconUrl, prompt, subStatus and resBg all match.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChoiceGameInfo>() {
            override fun areItemsTheSame(
                oldItem: ChoiceGameInfo,
                newItem: ChoiceGameInfo
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: ChoiceGameInfo,
                newItem: ChoiceGameInfo
            ): Boolean {
                return oldItem.displayName == newItem.displayName &&
                        oldItem.iconUrl == newItem.iconUrl &&
                        oldItem.prompt == newItem.prompt &&
                        oldItem.subStatus == newItem.subStatus &&
                        oldItem.resBg == newItem.resBg
            }

            // The list holds only the keys for status and background changes. If only the name,
            // icon or prompt differ, it is empty, and the payload bind then falls back to a full
            // bind.
            override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any {
                return mutableListOf<String>().apply {
                    if (oldItem.subStatus != newItem.subStatus) {
                        add("CHANGE_STATUS")
                    }
                    if (oldItem.resBg != newItem.resBg) {
                        add("change_status_item_bg")
                    }
                }
            }
        }
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ) = GameRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * Picks one of three looks from the status: the start label for online games, a greyed
     * already-subscribed label for subscribed ones, and the subscribe label otherwise. Online is
     * checked first, so it wins if both checks pass.
     */
    fun updateSubscribeButton(view: TextView, status: Int) {
        when {
            ChoiceGameInfo.isOnline(status) -> {
                view.text = view.context.getString(R.string.start)
                view.setTextColor(
                    ContextCompat.getColor(view.context, R.color.white)
                )
                view.setBackgroundResource(R.drawable.shape_color_ff7210_round)
            }
            ChoiceGameInfo.isSubscribed(status) -> {
                view.setTextColor(
                    ContextCompat.getColor(view.context, R.color.black_40)
                )
                view.text = view.context.getString(R.string.already_subscribed)
                view.setBackgroundResource(R.drawable.bg_stroke_black_6_f5f5f5_round)
            }
            else -> {
                view.text = view.context.getString(R.string.subscribe)
                view.setTextColor(
                    ContextCompat.getColor(view.context, R.color.color_FF7210)
                )
                view.setBackgroundResource(R.drawable.shape_color_ffede5_round)
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<GameRankBinding>, item: ChoiceGameInfo) {
        val binding = holder.binding
        binding.clContent.setBackgroundResource(item.resBg)
        // With a header the first game sits at adapter position 1, otherwise at 0. Only that row
        // gets 8dp of top padding.
        val position = holder.absoluteAdapterPosition
        binding.root.setPaddingsPartial(top = if (position == (if (hasHeaderLayout()) 1 else 0)) {
            (8).dp
        } else {
            0
        })
        // The divider is hidden only on the last game row. For example, 10 games plus a header put
        // the last game at position 10 - 1 + 1 = 10.
        binding.viewLine.setVisibilityAnimatedPartial(position != getDefItemCount() - 1 + if (hasHeaderLayout()) 1 else 0)
        requestManager.load(item.iconUrl)
            .placeholder(R.drawable.placeholder_corner_16)
            .into(binding.ivGameIcon)
        binding.tvGameName.text = item.displayName
        val tagList = mutableListOf<String>()
        item.tagList?.apply {
            // Duplicates are dropped in first-seen order before the first three tags are kept. For
            // example, [a, b, a, c, d] shows as a · b · c.
            val tags = toSet().take(3)
            tagList.addAll(tags)
        }
        // Without tags the tag line is hidden and the name gets an 8dp bottom margin instead of
        // 2dp.
        if (tagList.isEmpty()) {
            binding.tvGameScore.gone(true)
            holder.binding.tvGameName.setMarginsPartial(0, 0, 0, (8).dp)
        } else {
            binding.tvGameScore.setVisibilityAnimatedPartial()
            holder.binding.tvGameName.setMarginsPartial(0, 0, 0, (2).dp)
            binding.tvGameScore.text = tagList.joinToString(separator = " · ")
        }
        // hasPrompt is true when the prompt is null or empty, and that case hides the time line.
        val hasPrompt = item.prompt.isNullOrEmpty()
        if (hasPrompt) {
            binding.tvOnlineTime.gone(true)
        } else {
            binding.tvOnlineTime.setVisibilityAnimatedPartial()
            binding.tvOnlineTime.text = item.prompt
        }
        updateSubscribeButton(holder.binding.tvStart, item.subStatus)
        val adapterListIndex = holder.adapterPosition
        // Ranks from 4 up show the number as text, while ranks 1 to 3 use rank images. With a
        // header, position 3 is rank 3 and gets the third-place image. Position 4 is rank 4 and
        // shows the text 4.
        if (adapterListIndex >= (if (hasHeaderLayout()) 1 else 0) + 3) {
            binding.ivRank.gone(true)
            binding.tvRank.setVisibilityAnimatedPartial()
            holder.binding.tvRank.text = (holder.adapterPosition + 1 - if (hasHeaderLayout()) {
                1
            } else {
                0
            }).toString()
        } else {
            binding.ivRank.setVisibilityAnimatedPartial()
            binding.tvRank.gone(true)
            holder.binding.ivRank.setImageResource(
                when (adapterListIndex + 1 - if (hasHeaderLayout()) 1 else 0) {
                    1 -> R.drawable.icon_rank_first
                    2 -> R.drawable.icon_rank_second
                    3 -> R.drawable.icon_rank_third
                    else -> 0
                }
            )
        }
    }

    override fun convert(
        holder: ViewBindingHolder<GameRankBinding>,
        item: ChoiceGameInfo,
        payloads: List<Any>
    ) {
        // Only the first payload is read. A non-list payload leaves the row unchanged, and unknown
        // keys are skipped.
        val payload = payloads[0]
        if (payload is List<*>) {
            if (payload.isEmpty()) {
                convert(holder, item)
                return
            }
            payload.forEach {
                if (it == "CHANGE_STATUS") {
                    updateSubscribeButton(holder.binding.tvStart, item.subStatus)
                } else if (it == "change_status_item_bg") {
                    holder.binding.clContent.setBackgroundResource(item.resBg)
                }
            }
        }
    }
}
