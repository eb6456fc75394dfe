/*
 * Runs the login dialog action on the fragment's view lifecycle once the view is at least resumed,
 * given whether the user is logged in. The action is suspended while the view is below RESUMED and
 * is cancelled when that lifecycle is destroyed.
 */
package app.gamedetail2

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.detail.origin.GameDetailFragment

internal class ResumeLaunchObserver(private val fragment: GameDetailFragment) :
    (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        // Fragment's viewLifecycleOwner throws when the fragment has no view, so this must be
        // invoked while the view exists.
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launchWhenResumed(LoginDialogAction(fragment, loggedIn))
    }
}
