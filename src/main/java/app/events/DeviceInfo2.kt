/*
 * Gathers device and app facts for event reports. The Build fields are read when an instance is
 * made; the other values are lazy and read Pandora's app context on first access, so
 * Pandora.appContext must be set before then. Several lazy reads catch failures and return
 * "unknown", 0 or "", and because lazy keeps the first result, that fallback stays for the life of
 * the instance.
 */
package app.events

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.pandora.Log2
import java.util.Locale
import java.util.TimeZone

class DeviceInfo2 {

    /** 包名 */
    val packageName by lazy { Pandora.getAppContext().packageName }

    /** App版本名 */
    val versionName by lazy {
        runCatching {
            Pandora.getAppContext().packageManager
                .getPackageInfo(Pandora.getAppContext().packageName, 0)
                .versionName
        }.getOrDefault("unknown")
    }

    /** App版本号 */
    val versionCode by lazy {
        runCatching {
            val packageInfo = Pandora.getAppContext().packageManager
                .getPackageInfo(Pandora.getAppContext().packageName, 0)
            // Below Android P only the int versionCode exists, so it is widened to Long here; from
            // P on, longVersionCode is read instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                packageInfo.versionCode.toLong()
            } else {
                packageInfo.longVersionCode
            }
        }.getOrDefault(0L)
    }

    /** OS系统版本 */
    val osVersion: String = Build.VERSION.RELEASE
    /** SDK版本 */
    val sdkVersion: Int = Build.VERSION.SDK_INT


    /** 时区 */
    val timeZoneId by lazy {
        runCatching { TimeZone.getDefault().id }.getOrDefault("unknown")
    }

    /** 语言 */
    val language by lazy {
        val lang = Locale.getDefault().language
        lang ?: "unknown"
    }

    /** 主板制造商，如华为->HUAWEI */
    val brand: String = Build.BRAND

    /** 手机型号 */
    val model: String = Build.MODEL

    /** 屏幕宽高 */
    val screenSize: String by lazy {
        // There is no fallback here, so reading this before Pandora.appContext is set throws
        // instead of returning a default.
        val displayMetrics = Pandora.getAppContext().resources.displayMetrics
        "${displayMetrics.widthPixels}x${displayMetrics.heightPixels}"
    }


    /** 国家代号 */
    val countryCode by lazy {
        runCatching {
            val telephonyManager =
                Pandora.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.networkCountryIso
        }.getOrDefault("").also {
            if (Log2.isDebug) Log2.logger.d(Log2.TAG, "country code:$it")
        }
    }

    /** 主要的ABI */
    val abi: String by lazy {
        runCatching {
            // first() throws on an empty array, and runCatching turns that into "unknown".
            android.os.Build.SUPPORTED_ABIS.first()
        }.getOrDefault("unknown")
    }

}
