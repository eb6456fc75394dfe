/*
 * Relays system network changes to NetworkStatusMonitor. When a network becomes available or is
 * lost, it logs the change and asks the monitor to refresh its status; the Network argument is not
 * passed on.
 */
package com.meta.box.data.interactor

import android.net.ConnectivityManager
import android.net.Network
import timber.log.Timber

class NetworkChangeCallback(private val networkMonitor: NetworkStatusMonitor) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Timber.d("jdoe_network onAvailable")
        networkMonitor.refreshNetworkStatus()
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Timber.d("jdoe_network onLost")
        networkMonitor.refreshNetworkStatus()
    }
}
