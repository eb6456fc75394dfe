package detailinout

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * A tap on a card's title pages the pager to that card when it is not the current one.
 */
class ItemTitleClickHandler(private val fragment: GameDetailInOutFragment) : (MetaAppInfoEntity) -> Unit {
    override fun invoke(entity: MetaAppInfoEntity) {
        if (fragment.isCurrentGame(entity)) return
        val index = fragment.adapter.data.indexOfFirst { it.id == entity.id }
        if (index >= 0) {
            fragment.binding.pager2.setCurrentItem(index, true)
        }
    }
}
