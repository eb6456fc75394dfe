package app.mygame

import com.meta.box.ui.mygame.MyGameFragment

/**
 * Mirrors each boolean into the selected state of the fragment's select-all view.
 */
class SelectAllObserver(
    private val fragment: MyGameFragment
) : (Boolean) -> Unit {

    override fun invoke(isSelected: Boolean) {
        fragment.binding.tvSelectAll.isSelected = isSelected
    }
}
