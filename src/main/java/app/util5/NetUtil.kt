package app.util5

import android.content.Context
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import app.util6.AppContext

/**
 * The network the app is on: what connects (curStatus) and, for mobile data, which generation
 * (curType). UpdateNetTypeJob refreshes both.
 */
object NetUtil {

    enum class ConnectionType { Wifi, Mobile, Unavailable, Unknown }

    enum class NetworkMode { Wifi, Mobile2G, Mobile3G, Mobile4G, Mobile5G, Unknow }

    val context: Context
        get() = AppContext.application

    @Volatile
    var curStatus: ConnectionType = ConnectionType.Unknown

    @Volatile
    var curType: NetworkMode = NetworkMode.Unknow

    /** elapsedRealtime of the last refresh, for callers that refresh at most every so often. */
    @Volatile
    var lastUpdateTime: Long = 0L

    /** The mobile generation of [info], from its network subtype. */
    @Suppress("DEPRECATION")
    fun modeOf(info: NetworkInfo?): NetworkMode {
        if (info == null) return NetworkMode.Unknow
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> NetworkMode.Mobile2G
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkMode.Mobile3G
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkMode.Mobile4G
            TelephonyManager.NETWORK_TYPE_NR -> NetworkMode.Mobile5G
            else -> NetworkMode.Unknow
        }
    }
}
