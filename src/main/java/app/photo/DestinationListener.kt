/*
 * Reacts to navigation destination changes in one of two ways chosen by kind, casting the target
 * on every change.
 */
package app.photo

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meta.box.R
import com.meta.box.ui.editor.photo.CustomActivity

/**
 * Kind 0 expects a CustomActivity target, and any other kind a RalviLiaBackCallback; a
 * mismatched target throws ClassCastException.
 */
internal class DestinationListener(val target: Any, val kind: Int) :
    NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                target as CustomActivity

                if (destination.id == R.id.fragment_empty) {
                    // Kind 0: reaching the empty fragment finishes the host activity.
                    target.finish()
                }
            }

            else -> {
                target as RalviLiaBackCallback

                // The back callback is enabled only while the family main destination is shown.
                target.isEnabled = destination.id == R.id.family_main
            }
        }
    }
}
