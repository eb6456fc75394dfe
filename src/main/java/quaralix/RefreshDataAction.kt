/*
 * Action that reloads the list from page 1 through the view model.
 */
package quaralix

import com.meta.box.ui.editor.like.QuaraLixFragment

class RefreshDataAction(private val fragment: QuaraLixFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadData(true)
    }
}
