package app.home.adapter

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter

class MultiGameClickAction(
    val adapter: SolreRixAdapter,
    val owner: GameListFragment
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the SolreRixAdapter given at construction, not the clicked one. A position with no
        // item still calls onMultiGameSelected, with null, and sends no event.
        this.adapter.getItemOrNull(position)?.let {
            owner.callbacks.onMultiGameClick(it)
            EventTracker.trackWithPairs(
                EventCatalog.multiGameItemClick,
                "gameid" to it.id
            )
        } ?: owner.callbacks.onMultiGameClick(null)
    }
}
