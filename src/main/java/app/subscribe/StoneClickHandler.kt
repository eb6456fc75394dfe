/*
 * Adapts the adapter's item-click signature to the owner's onStoneClick, passing only the clicked
 * MileStone.
 */
package app.subscribe

import android.view.View
import com.meta.box.data.model.subscribe.MileStone
import com.chad.library.adapter.base.BaseQuickAdapter

class StoneClickHandler(private val owner: MileStoneCardBinder) :
    (BaseQuickAdapter<MileStone, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<MileStone, *>,
        view: View,
        position: Int
    ) {
        // A null item from adapter.getItemOrNull is ignored and no callback fires.
        val item = adapter.getItemOrNull(position)

        item?.let {
            // The owner's callback is read at click time, so it can be assigned after binding.
            owner.onStoneClick?.invoke(it)
        }
    }
}
