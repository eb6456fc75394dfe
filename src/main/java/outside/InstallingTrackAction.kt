/*
 * Reusable no-argument action that makes the INSTALLING float view visible and passes an extra
 * true flag.
 */
package outside

import floatwindow2.FloatViewRegistry

object InstallingTrackAction : () -> Unit {
    override fun invoke() {
        FloatViewRegistry.updateVisibility("INSTALLING", true, true)
    }
}
