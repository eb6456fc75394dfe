/*
 * Flushes all events when a network becomes available, either after any earlier loss or when more
 * than a minute has passed since the last availability.
 */
package app.events

import android.net.ConnectivityManager
import android.net.Network

class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {
    var lost = false
    var lastAvailableTime = 0L
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        if (lost) {
            PandoraCore.manager.flushAllEvents()
        }
        else if (lastAvailableTime != 0L) {
            // For example, availability at 0 s and again at 90 s gives 90000 > 60000, so events
            // are flushed.
            val time = 60000L
            if (System.currentTimeMillis() - lastAvailableTime > time) {
                PandoraCore.manager.flushAllEvents()
            }
        }
        lastAvailableTime = System.currentTimeMillis()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        lost = true
    }
}
