/*
 * On each navigation change, keeps the back callback in step with the new destination. The
 * callback is disabled on destinations listed in the activity's permissionHelperLazy set and
 * enabled everywhere else. On the main destination, the window and root view backgrounds are also
 * painted white.
 */
package app.editor

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.meta.box.R
import com.meta.box.ui.main.MainActivity

class ThemeColorListener(
    private val callback: BackPressCallback,
    private val activity: MainActivity,
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // This runs for every destination before the main-only check, so the callback's state
        // always follows the newest destination.
        callback.isEnabled = !activity.permissionHelperLazy.value.contains(destination.id)
        if (
            destination.id == R.id.main
        ) {
            val whiteColorInt = ContextCompat.getColor(activity, R.color.white)
            // If the window or its decorView is null, the check passes and the safe-call
            // assignment does nothing, but the root view is still painted white.
            val currentDrawable = activity.window?.decorView?.background
            // Only repaint when the window background is not already white
            if (currentDrawable == null ||
                currentDrawable !is ColorDrawable ||
                currentDrawable.color != whiteColorInt
            ) {
                activity.window?.decorView?.background = ColorDrawable(whiteColorInt)
                activity.binding.root.setBackgroundResource(R.color.white)
            }
        }
    }
}
