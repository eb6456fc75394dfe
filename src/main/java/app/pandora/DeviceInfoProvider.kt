/*
 * Reports free and total space for internal and external storage, free and total RAM, and a coarse
 * label for the current network. Each storage or memory getter returns a pair of available bytes
 * first and total bytes second, and yields null if the system query throws. getNetworkType first
 * requires the ACCESS_NETWORK_STATE permission on the constructor's context. It then reads the
 * active connection from the ConnectivityManager obtained through Pandora.appContext and maps it
 * to "wifi", "5G", "4G", "3G" or "2G", or to null.
 */
package app.pandora

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Environment
import android.os.StatFs
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.events.Pandora

class DeviceInfoProvider(context: Application) : DeviceInfoSource() {

    private val context: Context = context

    override fun getInternalStorage(): Pair<Long, Long>? {
        return runCatching {
            // runCatching is inline, so this return leaves getInternalStorage itself with null
            // when the files directory has no parent.
            val parent = context.filesDir.parent ?: return null
            // StatFs measures the whole filesystem holding the app's data directory, not just this
            // app's own usage.
            StatFs(parent).run { Pair(availableBytes, totalBytes) }
        }.getOrElse { null }
    }

    override fun getMemoryInfo(): Pair<Long, Long>? = runCatching {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // After am.getMemoryInfo has filled mi, availMem and totalMem are read in the same
        // available-then-total order as the storage getters.
        Pair(mi.availMem, mi.totalMem)
    }.getOrNull()


    override fun getExternalStorage(): Pair<Long, Long>? = runCatching {
        // This measures the primary shared storage volume; any exception while reading it, for
        // example from StatFs, becomes null through getOrNull.
        StatFs(Environment.getExternalStorageDirectory().path)
            .run { Pair(availableBytes, totalBytes) }

    }.getOrNull()

    override fun getNetworkType(): String? {
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        }
        val cm = Pandora.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = cm.activeNetworkInfo
        var netWorkType: String? = null
        // A network that exists but is not connected is treated the same as having no network.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
            return null
        }
        val type = activeNetworkInfo.type
        // Only wifi and mobile connections get a label; every other transport type returns null.
        if (type == ConnectivityManager.TYPE_WIFI) {
            netWorkType = "wifi"
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            @SuppressLint("MissingPermission")
            val subType = activeNetworkInfo.subtype
            // A mobile subtype that matches none of these branches leaves netWorkType null, so the
            // caller receives null rather than a generation.
            when (subType) {
                // 19 is the hidden LTE carrier aggregation network type
                TelephonyManager.NETWORK_TYPE_LTE, 19, TelephonyManager.NETWORK_TYPE_IWLAN -> netWorkType = "4G"
                TelephonyManager.NETWORK_TYPE_NR -> netWorkType = "5G"
                TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> netWorkType =
                    "3G"
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> netWorkType =
                    "2G"
            }
        }
        return netWorkType
    }
}
