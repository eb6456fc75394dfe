package app.util6

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.meta.box.BuildConfig
import kotlin.jvm.internal.AppHelpers

/**
 * The app and its process, taken from the start-up state, and the network state.
 */
object AppContext {

    /** The app; start-up must have begun (MetaApp.attachBaseContext). */
    val application: Application
        get() = (AppHelpers.processInfo ?: throw IllegalStateException("startup has not been started")).application

    val app: Application
        get() = application

    val versionName: String
        get() = BuildConfig.META_VERSION_NAME

    /** Whether start-up has begun, so [application] can be read. */
    fun initialized(): Boolean = AppHelpers.processInfo != null

    fun isReady(): Boolean = initialized()

    fun getProcessName(): String =
        (AppHelpers.processInfo ?: throw IllegalStateException("startup has not been started")).processName

    fun isMainProcess(): Boolean = getProcessName() == application.packageName

    /** Whether there is an active network that is available. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean = runCatching {
        connectivity().activeNetworkInfo?.isAvailable == true
    }.getOrDefault(false)

    /** Whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkConnected(): Boolean = runCatching {
        connectivity().activeNetworkInfo?.isConnected == true
    }.getOrDefault(false)

    /** The kinds of network the app tells apart. */
    enum class AppNetType { None, Wifi, Mobile }

    /** The kind of the active network; None when nothing is connected. */
    @Suppress("DEPRECATION")
    val netType: AppNetType
        get() = runCatching {
            val info = connectivity().activeNetworkInfo
            when {
                info == null || !info.isConnected -> AppNetType.None
                info.type == ConnectivityManager.TYPE_WIFI -> AppNetType.Wifi
                else -> AppNetType.Mobile
            }
        }.getOrDefault(AppNetType.None)

    /** [netType] as the requests carry it: "wifi", "mobile" or "none". */
    fun getNetType(): String = netType.name.lowercase()

    /** The SSID of the Wi-Fi network the device is on, or "" when there is none. */
    fun currentWifi(): String = WifiSsidLoader(application).read() ?: ""

    private fun connectivity(): ConnectivityManager =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
