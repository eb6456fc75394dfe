/*
 * Ignores the received triple and marks every adapter row changed, passing 0 as payload for
 * partial rebinds.
 */
package app.gamedetail.inout

import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class AdapterRefresher(private val fragment: GameDetailInOutFragment) :
    (Triple<*, *, *>) -> Unit {
    override fun invoke(p1: Triple<*, *, *>) {
        fragment.adapter.run { notifyItemRangeChanged(0, itemCount, 0) }
    }
}
