/*
 * State update that puts an edited copy of an action item at a given position in the item list.
 */
package app.developer

import com.meta.box.data.model.EditActionItem
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

class EditActionItemUpdater(
    private val index: Int,
    private val item: EditActionItem,
    private val text: String
) : (DeveloperEnvViewModelState) -> DeveloperEnvViewModelState {

    override fun invoke(state: DeveloperEnvViewModelState): DeveloperEnvViewModelState {
        // Copying leaves the previous state's list untouched; an index outside the list throws
        // IndexOutOfBoundsException.
        val newItems = ArrayList(state.items)
        // The other fields come from the passed item, not from whatever sits at index.
        val newItem = item.copy(value = text)
        newItems[index] = newItem
        return state.copy(items = newItems)
    }

}
