package app.util6

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

/**
 * Device facts the app reports and branches on: SIM state, ids, memory, ABIs, the vendor ROM and
 * HarmonyOS.
 */
object SimInfoHelper {

    enum class RomType {
        MIUI,
        EMUI,
        Flyme,
        Other
    }

    @get:JvmName("romTypeValue")
    private val romType: RomType by lazy {
        when {
            !getSystemProperty("ro.miui.ui.version.name").isNullOrEmpty() -> RomType.MIUI
            !getSystemProperty("ro.build.version.emui").isNullOrEmpty() -> RomType.EMUI
            Build.DISPLAY.orEmpty().contains("flyme", ignoreCase = true) -> RomType.Flyme
            else -> RomType.Other
        }
    }

    private val harmonyOs: Boolean by lazy {
        runCatching {
            val cls = Class.forName("com.huawei.system.BuildEx")
            "harmony".equals(cls.getMethod("getOsBrand").invoke(cls) as? String, ignoreCase = true)
        }.getOrDefault(false)
    }

    fun getRomType(): RomType = romType

    fun isHarmonyOs(): Boolean = harmonyOs

    /** The SIM is present and ready. */
    fun isSimReady(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        return tm.simState == TelephonyManager.SIM_STATE_READY
    }

    /** A SIM card is in the device (in whatever state). */
    fun hasSimCard(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        val state = tm.simState
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String? = runCatching {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }.getOrNull()

    /** A pseudo id made of the lengths of build properties: "35" and one digit per field. */
    @Suppress("DEPRECATION")
    fun getDeviceId(): String =
        "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 +
            Build.DEVICE.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
            Build.PRODUCT.length % 10

    /** The Android id, or the pseudo device id when the Android id is missing or the fixed bad one. */
    fun getUniqueId(context: Context): String {
        val androidId = getAndroidId(context)
        return if (TextUtils.isEmpty(androidId) || androidId == "9774d56d682e549c") getDeviceId() else androidId!!
    }

    /** The most memory this app's heap may take, in bytes. */
    fun getTotalMemory(context: Context): Long = Runtime.getRuntime().maxMemory()

    /** The memory this app's heap uses now, in bytes. */
    fun getUsedMemory(context: Context): Long =
        Runtime.getRuntime().let { it.totalMemory() - it.freeMemory() }

    fun isSupport64Abi(): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

    /** The ABI the device supports best: arm64-v8a where it runs 64-bit code, else armeabi-v7a. */
    fun supportAbiCode(): String = if (isSupport64Abi()) "arm64-v8a" else "armeabi-v7a"

    /** The ABI this process runs with. */
    fun getAppAbi(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Process.is64Bit()) "arm64-v8a" else "armeabi-v7a"

    /** Shared media are written through MediaStore (scoped storage, Android 10 and up). */
    fun isMediaStoreMode(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** The app may install packages (Android 8 and up asks the user once). */
    fun isInstallAllowed(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || AppContext.application.packageManager.canRequestPackageInstalls()

    /** Reads android.os.SystemProperties by reflection; null when it cannot be read. */
    fun getSystemProperty(key: String): String? {
        return runCatching {
            Class.forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
                .invoke(null, key) as? String
        }.getOrNull()
    }
}
