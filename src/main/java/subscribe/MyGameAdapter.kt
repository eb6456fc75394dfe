/*
 * Binds games to play-history rows: name, rounded icon, up to three tags, an online-time prompt
 * and a button whose text and colours follow the game's subscription status. Callers attach
 * behaviour through the nullable callback fields and set editMode, which swaps the play and more
 * buttons for a selection marker. The payload overload of convert redraws only the part named by
 * the first payload string, so changes to editMode, selections or subStatus can be shown with a
 * partial notify.
 */
package subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.choice.ChoiceGameInfo
import app.viewbinding.PlayHistoryItemBinding
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setConditionalClick
import com.meta.box.util.extension.setMargins
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.util.extension.dp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule

class MyGameAdapter(private val requestManager: RequestManager): BaseBindingAdapter<MyGameItem, PlayHistoryItemBinding>(null), LoadMoreModule {

    /**
     * Each callback is read when the click happens, so it can be set or replaced after rows are
     * bound; a null callback makes that click do nothing.
     */
    var onItemLongClick: ((MyGameItem) -> Unit)? = null

    var onItemClick: ((MyGameItem) -> Unit)? = null

    var onItemMoreClick: ((View, MyGameItem) -> Unit)? = null

    var onPlayClick: ((MyGameItem) -> Unit)? = null

    var onSubscribeClick: ((MyGameItem) -> Unit)? = null

    /**
     * Read by bindEditMode and by the row click condition; changing it does not redraw bound rows
     * by itself, which the "editModeChanged" payload handles.
     */
    var editMode = false

    override fun createViewBinding(parent: ViewGroup, viewType: Int): PlayHistoryItemBinding {
        return  PlayHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    /**
     * All three views are set in both branches because a recycled holder otherwise keeps the
     * visibility from its previous row.
     */
    private fun bindEditMode(holder: ViewBindingHolder<PlayHistoryItemBinding>) {
        if (editMode) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            holder.binding.dptPlay.visibility = View.GONE
            holder.binding.ivMore.visibility = View.GONE
        } else {
            holder.binding.ivSelect.visibility = View.GONE
            holder.binding.dptPlay.visibility = View.VISIBLE
            holder.binding.ivMore.visibility = View.VISIBLE
        }
    }

    /**
     * Checks run in order, so a status that is online shows the start style even if it also counts
     * as subscribed; any status matching neither shows the subscribe prompt.
     */
    private fun bindSubscribeButton(view: TextView, subStatus: Int) {
        when {
            ChoiceGameInfo.isOnline(subStatus) -> {
                view.text = view.context.getString(R.string.start)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.setBackgroundResource(R.drawable.shape_color_ff7210_round)
            }

            ChoiceGameInfo.isSubscribed(subStatus) -> {
                view.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                view.text = view.context.getString(R.string.already_subscribed)
                view.setBackgroundResource(R.drawable.shape_color_cccccc_round)
            }

            else -> {
                view.text = view.context.getString(R.string.subscribe)
                view.setTextColor(ContextCompat.getColor(view.context, R.color.color_FF7210))
                view.setBackgroundResource(R.drawable.shape_color_ffede5_round)
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<PlayHistoryItemBinding>, item: MyGameItem) {
        val game = item.choiceGameInfo
        // A row with no game info still binds, with an empty name and a null icon URL.
        val gameName = game?.displayName ?: ""
        holder.binding.tvName.text = gameName
        val icon = game?.iconUrl
        requestManager.load(icon)
            .placeholder(R.drawable.placeholder_corner_10)
            .error(R.drawable.placeholder_corner_10)
            .transform(RoundedCorners(16.dp))
            .into(holder.binding.icon)
        holder.binding.root.setOnLongClickListener {
            onItemLongClick?.invoke(item)
            // Returning true consumes the long press so the row's click handler does not also
            // fire.
            true
        }
        // Row taps reach onItemClick only while editMode is false.
        holder.binding.root.setConditionalClick({ !editMode }) {
            onItemClick?.invoke(item)
        }
        holder.binding.ivMore.setClickListener {
            onItemMoreClick?.invoke(it, item)
        }
        holder.binding.dptPlay.setClickListener {
            onPlayClick?.invoke(item)
        }
        holder.binding.ivSelect.setOnClickListener {
            onSubscribeClick?.invoke(item)
        }
        // At most three tags are kept, in list order; for example tags A, B, C, D become "A · B ·
        // C".
        val tags = ArrayList<String>().apply {
            game?.tagList?.toList()?.take(3)?.let { addAll(it) }
        }
        // With no tags the info line is hidden and the name takes an 8dp bottom margin instead of
        // 2dp.
        if (tags.isEmpty()) {
            holder.binding.tvInfo.gone(true)
            holder.binding.tvName.setMargins(0, 0, 0, 8.dp)
        } else {
            holder.binding.tvInfo.setVisibilityAnimatedPartial()
            holder.binding.tvName.setMargins(0, 0, 0, 2.dp)
            holder.binding.tvInfo.text = tags.joinToString(" · ")
        }
        // The last data row sits at data count plus header count minus one; for example 5 games
        // under 1 header puts it at position 5, and that row hides its divider line.
        val isLastItem = holder.adapterPosition == this.getDefItemCount() + this.headerLayoutCount - 1
        holder.binding.line.visibility = if (isLastItem) View.GONE else View.VISIBLE
        holder.binding.ivSelect.isSelected = item.selected
        bindEditMode(holder)
        // The online-time line shows only when the prompt is neither null nor empty.
        if (game?.prompt.isNullOrEmpty()) {
            holder.binding.tvOnlineTime.gone(true)
        } else {
            holder.binding.tvOnlineTime.setVisibilityAnimatedPartial()
            holder.binding.tvOnlineTime.text = game?.prompt
        }
        // 4 is passed when the game or its subStatus is null; which style that gives depends on
        // ChoiceGameInfo's checks.
        bindSubscribeButton(holder.binding.dptPlay, game?.subStatus ?: 4)
    }

    /**
     * After super.convert, only the first payload is examined; later payloads and unknown strings
     * change nothing here.
     */
    override fun convert(holder: ViewBindingHolder<PlayHistoryItemBinding>, item: MyGameItem, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isNotEmpty()) {
            when (payloads[0]) {
                "editModeChanged" -> {
                    holder.binding.ivSelect.isSelected = item.selected
                    bindEditMode(holder)
                }

                "checkAllSelected" -> {
                    holder.binding.ivSelect.isSelected = item.selected
                }
                "subscribeStatus" -> {
                    bindSubscribeButton(holder.binding.dptPlay, item.choiceGameInfo?.subStatus ?: 4)
                }
            }
        }
    }
}
