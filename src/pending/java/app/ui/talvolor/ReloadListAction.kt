/*
 * Shows the fragment's loading view first, then asks its view model to reload the list.
 */
package app.ui.talvolor

import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment

internal class ReloadListAction(
    private val fragment: EditorsPrireNixMoreFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.binding.loadingView.showLoading()
        fragment.viewModel.reload()
    }
}
