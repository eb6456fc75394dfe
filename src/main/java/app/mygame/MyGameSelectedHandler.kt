/*
 * Copies each observed Boolean into the isSelected state of the fragment's tvDelete view.
 */
package app.mygame

import com.meta.box.ui.mygame.MyGameFragment

/**
 * 选中状态观察 Lambda。
 */
class MyGameSelectedHandler(
    private val fragment: MyGameFragment
) : (Boolean) -> Unit {
    override fun invoke(selected: Boolean) {
        fragment.binding.tvDelete.isSelected = selected
    }
}
