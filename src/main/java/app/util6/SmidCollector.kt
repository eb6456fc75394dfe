/*
 * Asks for the device label up to 10 times, 2 s apart, and stops once a non-empty label arrives;
 * it does not keep the label.
 */
package app.util6

import cn.shuzilm.core.Main
import kotlinx.coroutines.delay

class SmidCollector  {

    suspend fun collect() {
        var attempt = 0
        var shouldRetry = true
        while (attempt < 10 && shouldRetry) {
            attempt++
            Main.getDeviceLabel(1) {
                if (!it.isNullOrEmpty()) {
                    shouldRetry = false
                }
            }
            delay(2000L)
        }

    }
}
