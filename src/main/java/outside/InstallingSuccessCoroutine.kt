/*
 * Suspends for 600000 ms (ten minutes), then hides the INSTALLING_SUCCESS float view.
 */
package outside

import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.delay

suspend fun installingSuccessCoroutine() {
    delay(600000L)
    FloatViewRegistry.updateVisibility("INSTALLING_SUCCESS", false, false)
}
