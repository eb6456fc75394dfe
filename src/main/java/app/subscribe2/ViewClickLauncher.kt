package app.subscribe2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Click handler that runs the popup's game action (handleGameAction, in GameActionCoroutine.kt)
 * for the fragment, one coroutine per click.
 */
class ViewClickLauncher(
    private val fragment: Fragment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Scoped to the view lifecycle, so the action is cancelled when the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            (fragment as GameStateViewModel).handleGameAction()
        }
    }
}
