/*
 * Reads the current Wi-Fi SSID; load wraps the same read in a 500 ms coroutine timeout.
 */
package app.util6

import android.content.Context
import android.net.wifi.WifiManager
import kotlinx.coroutines.withTimeout

class WifiSsidLoader(private val context: Context) {
    suspend fun load(): String? = withTimeout(500L) { WifiSsidReader(context).read() }

    /** Reads the SSID at once, on the calling thread. */
    fun read(): String? = WifiSsidReader(context).read()

    private class WifiSsidReader(private val context: Context) {
        fun read(): String? {
            // Yields null when Wi-Fi is off, when there is no connection info, or when any call
            // throws.
            var ssid = (runCatching {
                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (wifiManager.isWifiEnabled) wifiManager.connectionInfo?.ssid else null
            }.getOrNull() as? String) ?: return null
            // A quoted SSID such as "Office" comes back as Office, and the unknown-SSID marker
            // comes back as an empty string.
            if (ssid == WifiManager.UNKNOWN_SSID) ssid = ""
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) ssid = ssid.substring(1, ssid.length - 1)
            return ssid
        }
    }
}
