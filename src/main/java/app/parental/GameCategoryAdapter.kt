/*
 * Binds each game category row to its name and a lock toggle whose icon, background, text color
 * and label reflect the item's isLock flag. The base differ adapter compares lists through
 * GameCategoryDiffCallback, and rows are inflated through GameCategoryItemInflater. Each bound
 * toggle gets a GameCategoryClickListener built from the item and this adapter.
 */
package app.parental

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.inflateBinding
import app.viewbinding.CategoryLockBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.parental.GameCategoryInfo
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener

class GameCategoryAdapter : BaseDifferAdapter<GameCategoryInfo, CategoryLockBinding>(DIFF_CALLBACK) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CategoryLockBinding {
        return parent.inflateBinding(GameCategoryItemInflater)
    }

    override fun convert(holder: ViewBindingHolder<CategoryLockBinding>, item: GameCategoryInfo) {
        holder.binding.run {
            this as CategoryLockBinding
            tvCategoryName.text = item.tagName

            // The padding is reset on every bind, so recycled rows never keep a different value.
            val paddingInDp = 3
            val paddingInPixels = paddingInDp.dp
            tvLock.compoundDrawablePadding = paddingInPixels

            // Both branches set all four properties (icon, background, text color, label), because
            // a recycled row may still show the opposite state from its last item.
            if (item.isLock) {
                val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_manager_lock)
                tvLock.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
                tvLock.background = context.getDrawable(R.drawable.bg_game_lock)
                tvLock.setTextColor(ContextCompat.getColor(context, R.color.white))
                tvLock.text = context.getString(R.string.parental_game_lock)
            } else {
                val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_manager_unlock)
                tvLock.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null)
                tvLock.background = context.getDrawable(R.drawable.bg_game_unlock)
                // The unlocked text color is a hex color literal, not a color resource like the
                // white used in the locked branch.
                tvLock.setTextColor(Color.parseColor("#FFA464"))
                tvLock.text = context.getString(R.string.parental_game_unlock)
            }

            tvLock.setClickListener(GameCategoryClickListener(item, this@GameCategoryAdapter))
        }
    }

    var onLockClick: ((position: Int) -> Unit)? = null

    companion object {
        val DIFF_CALLBACK = GameCategoryDiffCallback()
    }

    /**
     * Identity needs both tagName and tagId to match. Contents also compare isLock, so flipping
     * only the lock flag gives a change on the same row, not a removal and insertion.
     */
    class GameCategoryDiffCallback : DiffUtil.ItemCallback<GameCategoryInfo>() {
        override fun areItemsTheSame(oldItem: GameCategoryInfo, newItem: GameCategoryInfo): Boolean {
            return oldItem.tagName == newItem.tagName && oldItem.tagId == newItem.tagId
        }

        override fun areContentsTheSame(oldItem: GameCategoryInfo, newItem: GameCategoryInfo): Boolean {
            return oldItem.tagName == newItem.tagName && oldItem.tagId == newItem.tagId && oldItem.isLock == newItem.isLock
        }
    }
}
