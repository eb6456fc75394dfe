/*
 * Shows the fragment's loadingView with showLoading(true) when given true and hides it when given
 * false.
 */
package app.dradetix

import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment

class DradeTixMoreLoadingObserver(
    private val fragment: DradeTixMoreFragment
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        if (isVisible) {
            fragment.binding.loadingView.showLoading(true)
        } else {
            fragment.binding.loadingView.hide()
        }
    }
}
