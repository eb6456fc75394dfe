/*
 * Submits an edited developer setting: the item, cast to EditActionItem, is wrapped with the new
 * text in an EditItemIndexUpdater and dispatched to the fragment's view model.
 */
package app.developer.handlers

import com.meta.box.data.model.DeveloperItem
import com.meta.box.data.model.EditActionItem
import com.meta.box.ui.developer.DeveloperEnvFragment
import app.developer.EditItemIndexUpdater

class EnvEditSubmitHandler(
    private val item: DeveloperItem,
    private val fragment: DeveloperEnvFragment
) : (String) -> Unit {
    override fun invoke(value: String) {
        val model = fragment.viewModel
        model.dispatch(EditItemIndexUpdater(item as EditActionItem, model, value))
    }
}
