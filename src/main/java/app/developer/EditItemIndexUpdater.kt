/*
 * Finds an edited item's position in the current state and schedules EditActionItemUpdater to
 * store text as its value.
 */
package app.developer

import com.meta.box.data.model.EditActionItem
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModel
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

class EditItemIndexUpdater(
    private val item: EditActionItem,
    private val viewModel: DeveloperEnvViewModel,
    private val text: String
) : (DeveloperEnvViewModelState) -> Unit {

    override fun invoke(state: DeveloperEnvViewModelState) {
        val newItem = item
        // indexOf matches by equals and takes the first match. An item no longer in the list gives
        // -1, and the edit is dropped.
        val newIndex = state.items.indexOf(newItem)
        if (newIndex >= 0) {
            viewModel.updateState(EditActionItemUpdater(newIndex, newItem, text))
        }
    }
}
