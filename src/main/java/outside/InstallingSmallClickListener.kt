/*
 * Builds a click handler that runs the given callback, then hides the INSTALLING_SMALL float view.
 */
package outside

import android.view.View
import floatwindow2.FloatViewRegistry

fun InstallingSmallClickListener(openSmallCall: () -> Unit): (View) -> Unit = {
    openSmallCall.invoke()
    FloatViewRegistry.updateVisibility("INSTALLING_SMALL", false, false)
}
