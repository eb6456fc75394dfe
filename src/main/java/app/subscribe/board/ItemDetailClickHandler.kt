/*
 * Handles a tap on a board row by passing the adapter item at that position to the fragment's
 * onSubscribedClick. A position with no item does nothing.
 */
package app.subscribe.board

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemDetailClickHandler(
    private val fragment: HomeSubscribeBoardFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.subscribeBoardAdapter.getItemOrNull(position)?.apply {
            fragment.onSubscribedClick(this)
        }
    }

}
