/*
 * Passes a long press on a list row to the adapter with that row's item, returning true to consume
 * the press.
 */
package app.gamedetail.inout

import android.view.View
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * 列表的长时间的点击.
 */
class ItemLongClickListener(
    private val owner: GameDetailAdapter,
    private val item: MetaAppInfoEntity,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        owner.onItemLongClick(item)
        return true
    }
}
