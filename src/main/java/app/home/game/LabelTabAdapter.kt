/*
 * Shows game labels as tabs whose text colour and selected state follow each label's isSelected
 * flag; selectLabel changes that flag in place and redraws only the rows whose flag flipped.
 */
package app.home.game

import androidx.core.content.ContextCompat

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.account.AccountLogUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TabTitleBinding2
import com.meta.box.R
import com.meta.box.data.model.choice.GameLabel

class LabelTabAdapter : BaseDifferAdapter<GameLabel, TabTitleBinding2>(diffCallback) {

    companion object {
        private val diffCallback = LabelDiffCallback()
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): TabTitleBinding2 {
        return TabTitleBinding2.bind(
            AccountLogUtil.inflate(parent, "parent").inflate(
                R.layout.item_label_tab_home,
                parent,
                false
            )
        )
    }

    override fun convert(holder: ViewBindingHolder<TabTitleBinding2>, item: GameLabel) {
        holder.binding.tvTabTitle.text = item.tagName
        holder.binding.tvTabTitle.isSelected = item.isSelected

        // The colour follows the same flag as isSelected, so a rebind after selectLabel updates
        // both together.
        holder.binding.tvTabTitle.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.isSelected) {
                    R.color.color_ff7210
                } else {
                    R.color.black_60
                }
            )
        )
    }

    /**
     * Marks the label at [position] as the only selected one. Returns false when there is no such
     * label or it is already selected.
     */
    fun selectLabel(position: Int): Boolean {
        val label = getItemOrNull(position) ?: return false
        if (label.isSelected) return false
        // Every label is visited so that whichever one was selected before is cleared, but only
        // rows whose flag actually changes are notified. With labels A (selected), B and C and
        // position 2, A is cleared and C is set, giving two notifications, and B is untouched.
        data.forEachIndexed { index, item ->
            val selected = index == position
            if (item.isSelected != selected) {
                item.isSelected = selected
                // Adapter positions include header rows, so the data index is shifted by
                // headerLayoutCount.
                notifyItemChanged(index + headerLayoutCount)
            }
        }
        return true
    }

    /**
     * Labels are matched by tagId and count as unchanged when both their name and their selection
     * state match.
     */
    class LabelDiffCallback : DiffUtil.ItemCallback<GameLabel>() {
        override fun areItemsTheSame(oldItem: GameLabel, newItem: GameLabel): Boolean {
            return oldItem.tagId == newItem.tagId
        }

        override fun areContentsTheSame(oldItem: GameLabel, newItem: GameLabel): Boolean {
            return oldItem.tagName == newItem.tagName
                    && oldItem.isSelected == newItem.isSelected
        }
    }
}
