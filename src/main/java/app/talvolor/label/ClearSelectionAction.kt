/*
 * A no-argument callback that asks the fragment's view model to refresh labels.
 */
package app.talvolor.label

import com.meta.box.ui.talvolor.label.LabelGameSetFragment

class ClearSelectionAction(private val fragment: LabelGameSetFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshLabels()
    }
}
