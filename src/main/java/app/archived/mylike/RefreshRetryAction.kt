/*
 * Retry action that reloads the list from the first page, with no network check.
 */
package app.archived.mylike

import com.meta.box.ui.archived.mylike.ArchivedILikeFragment

class RefreshRetryAction(
    private val fragment: ArchivedILikeFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadData(true)
    }
}
