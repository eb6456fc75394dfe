package app.developer

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.meta.box.data.model.SingleSelectConfigItem
import com.meta.box.ui.developer.viewmodel.DeveloperEnvViewModelState

/**
 * Reduces the result of SingleSelectConfigUpdater into restart; on success the item shows the
 * picked value as its current selection.
 */
class SingleSelectSuccessHandler(
    private val item: SingleSelectConfigItem,
    private val value: String
) : (DeveloperEnvViewModelState, Async<Pair<Boolean, Boolean>>) -> DeveloperEnvViewModelState {

    override fun invoke(
        state: DeveloperEnvViewModelState,
        result: Async<Pair<Boolean, Boolean>>
    ): DeveloperEnvViewModelState {
        if (result !is Success) {
            return state.copy(restart = result)
        }
        // The list is copied so the old state is untouched.
        val newItems = ArrayList(state.items)
        val index = newItems.indexOf(item)
        if (index >= 0) {
            newItems[index] = item.copy(curSelectTxt = value)
        }
        return state.copy(items = newItems, restart = result)
    }
}
