/*
 * Finishes the hosting MainActivity as soon as navigation reaches the main destination, whatever
 * the arguments, when registered as a destination listener.
 */
package app.editor

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meta.box.R
import com.meta.box.ui.main.MainActivity

class FinishOnMainListener(
    private val activity: MainActivity,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        if (destination.id == R.id.main) {
            activity.finish()
        }
    }
}
