/*
 * Runs when a delete is confirmed for one item. It records an analytics event with tab_position 2
 * and then starts deleteSubscribeGames for just that item.
 */
package subscribe

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MyGameItem
import kotlinx.coroutines.launch

class ConfirmDeleteAction(
    private val fragment: MyGameFragment2,
    private val item: MyGameItem,
) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_SLOT_A3_UPPER,
            Pair("tab_position", 2),
        )
        fragment.myGameViewModel.apply {
            // viewModelScope cancels the delete if the view model is cleared before it finishes.
            viewModelScope.launch {
                deleteSubscribeGames(listOf(item))
            }
        }
    }
}
