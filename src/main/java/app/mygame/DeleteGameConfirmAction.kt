/*
 * Logs the delete confirmation, then runs DeleteGameContinuation for this item as a coroutine in
 * the fragment's view model.
 */
package app.mygame

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MyGameItem
import com.meta.box.ui.mygame.MyGamePageFragment
import kotlinx.coroutines.launch

/**
 * 删除游戏确认弹窗右键回调：
 * 点击"确认删除"后，启动 viewModel 删除协程。
 */
class DeleteGameConfirmAction(
    private val fragment: MyGamePageFragment,
    private val item: MyGameItem
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_CONFIRM, "tab_position" to 0)
        val viewModel = fragment.viewModel
        // viewModelScope cancels this coroutine when the view model is cleared, not when the
        // dialog closes.
        viewModel.viewModelScope.launch(
            block = { DeleteGameContinuation(viewModel, item).invoke() }
        )
    }
}
