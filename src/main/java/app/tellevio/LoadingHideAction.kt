/*
 * No-argument callback that hides the fragment's loading view.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class LoadingHideAction(
    private val fragment: TelleVioFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.loadingView.hide()
    }
}
