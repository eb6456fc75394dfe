/*
 * Fills a list of game-management options, one row per GameManageItem, showing the item's text and
 * a checked or unchecked icon based on its isChecked flag.
 */
package app.parental

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.IconNameItemBinding2
import com.meta.box.R
import com.meta.box.data.model.parental.GameManageItem

/**
 * 游戏管理选项列表
 */
class GameManageAdapter : BaseBindingAdapter<GameManageItem, IconNameItemBinding2>(null) {

    /**
     * The row is inflated against the parent but not attached (false), because the list attaches
     * the view itself.
     */
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ) = IconNameItemBinding2.bind(
        LayoutInflater.from(context).inflate(
            R.layout.item_parental_game_manage,
            parent,
            false
        )
    )

    override fun convert(
        holder: ViewBindingHolder<IconNameItemBinding2>,
        item: GameManageItem
    ) {
        holder.binding.tvName.text = item.content
        // Both branches set an icon so a recycled row never keeps the previous item's check state.
        if (item.isChecked) {
            holder.binding.ivIcon.setImageResource(R.drawable.bg_parental_manage_check)
        } else {
            holder.binding.ivIcon.setImageResource(R.drawable.bg_parental_manage_uncheck)
        }
    }
}
