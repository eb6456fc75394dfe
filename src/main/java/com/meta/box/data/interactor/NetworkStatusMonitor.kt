package com.meta.box.data.interactor

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import com.meta.box.data.model.NetType
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * Follows the device's network: [netType] holds the current type, and each change of type is told
 * to [netChangeCallback] as (old, new). The system's network callback (or, before API 24, the
 * connectivity broadcast) refreshes it.
 */
class NetworkStatusMonitor(private val context: Context) {

    /** Told (old type, new type) on each change of the network type. */
    val netChangeCallback = LifecycleCallback<(NetType, NetType) -> Unit>()

    @Volatile
    var netType: NetType = readNetType()
        private set

    init {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivity.registerDefaultNetworkCallback(NetworkChangeCallback(this))
            } else {
                @Suppress("DEPRECATION")
                context.registerReceiver(NetworkChangeReceiver(this), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }.onFailure { Timber.e(it, "register network callback") }
    }

    fun isNetworkAvailable(): Boolean = netType != NetType.Unknown

    /** Reads the network type again; a change is told to [netChangeCallback]. */
    fun refreshNetworkStatus() {
        val old = netType
        val new = readNetType()
        netType = new
        Timber.d("network %s -> %s", old, new)
        if (old != new) {
            netChangeCallback.dispatch { invoke(old, new) }
        }
    }

    /**
     * Waits for Wi-Fi: true at once when on Wi-Fi, else true when Wi-Fi comes within [minPeriod]
     * milliseconds, false when it does not.
     */
    suspend fun awaitWithWifi(minPeriod: Long): Boolean {
        if (netType == NetType.Wifi) return true
        val wifi = CompletableDeferred<Boolean>()
        val callback: (NetType, NetType) -> Unit = { _, new -> if (new == NetType.Wifi) wifi.complete(true) }
        netChangeCallback.add(callback)
        try {
            if (netType == NetType.Wifi) return true
            return withTimeoutOrNull(minPeriod) { wifi.await() } ?: false
        } finally {
            netChangeCallback.remove(callback)
        }
    }

    @Suppress("DEPRECATION")
    private fun readNetType(): NetType = runCatching {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivity.activeNetworkInfo
        when {
            info == null || !info.isConnected -> NetType.Unknown
            info.type == ConnectivityManager.TYPE_WIFI -> NetType.Wifi
            info.type == ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetType.M2G
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetType.M4G
                TelephonyManager.NETWORK_TYPE_NR -> NetType.M5G
                else -> NetType.M3G
            }
            else -> NetType.Unknown
        }
    }.getOrDefault(NetType.Unknown)
}
