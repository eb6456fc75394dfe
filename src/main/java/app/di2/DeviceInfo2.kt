/*
 * Gathers the device, build, account and runtime values that go out with requests into one object.
 * Build constants, Build fields and the timestamp are read once at construction, while the OS
 * version and package name are read lazily on first access. Most other values are getters that
 * read the DeviceInfoProvider, the key-value store or the account interactor again on every
 * access. Many properties are aliases of others under the names the request keys use, so a change
 * at the source shows under both names. The companion wraps the runtime version lookups so that a
 * throwing call yields "unknow".
 */
package app.di2

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.kv.MetaKVStore
import com.meta.box.BuildConfig
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.DeviceInfoProvider
import app.util6.ChannelUtil2
import app.util6.PackageUtil2
import app.delegate.AppRuntime
import app.lifecycle5.MetaVerseLoader
import util.TimeUtil

class DeviceInfo2(
    val metaKV: MetaKVStore,
    private val account: AccountInteractor,
    val device: DeviceInfoProvider,
    val context: Context
) {
    /**
     * Captured once, so later changes to the provider's tag are not seen here; a null tag becomes
     * "".
     */
    val deviceTag: String = device.deviceTag ?: ""

    /**
     * Read from the context on first access and then reused, including by appPackageName.
     */
    val packageName: String by lazy { context.packageName }

    val versionCode = BuildConfig.META_VERSION_CODE

    val versionName: String = BuildConfig.META_VERSION_NAME

    val apkVersionCode = BuildConfig.REAL_APK_VERSION_CODE

    val apkVersionName = BuildConfig.REAL_APK_VERSION_NAME

    /**
     * Holds the value TimeUtil.timestamp() returned when this object was built, not a fresh value
     * per read.
     */
    val timestamp = TimeUtil.timestamp()

    val buildDate = "2023_12_01_04_50"

    // Prefers the HarmonyOS platform version when that system property is set
    val osVersion: String by lazy {
        // Any failure here, such as a missing class or method or a null result that fails the
        // String cast, is swallowed and falls through to the Android release.
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            // The method is static, so reflection ignores the receiver passed to invoke.
            val version = systemProperties.getMethod("get", String::class.java)
                .invoke(systemProperties, "hw_sc.build.platform.version") as String
            // TextUtils.isEmpty also treats null as empty. For example, a property of "3.0.0"
            // gives "ohos3.0.0", while an empty property gives the plain release, such as "13".
            if (!TextUtils.isEmpty(version)) {
                return@lazy "ohos$version"
            }
        } catch (e: Exception) {
            // Falls back to the Android release below
        }
        val release: String = Build.VERSION.RELEASE
        release
    }

    val sdkInt = Build.VERSION.SDK_INT

    val brand = Build.BRAND

    val manufacturer = Build.MANUFACTURER

    val model = Build.MODEL

    /**
     * Joined with no separator: brand "abc" and model "X1" give "abcX1".
     */
    val brandModel = brand + model

    val buildTime = Build.TIME

    val osType = "a"

    /**
     * A null JVM property becomes the empty string.
     */
    val kernelVersion = System.getProperty("os.version") ?: ""

    val storedValue: String
        get() = metaKV.localKvStore.adult

    val channelName: String
        get() = device.getChannelOrDefault()

    val deviceId: String
        get() = device.deviceId

    val imei: String
        get() = device.imei ?: ""

    val androidId: String
        get() = device.androidId ?: ""

    val macAddress: String
        get() = device.macAddress()

    val trackingId: String
        get() {
            // The provider's trackingFlag wins. When it is null, the game store's
            // "meta_tracking_flag" entry is read, and a missing entry yields "".
            val value = device.trackingFlag ?: device.metaKV.gameStore.mmkv.getString("meta_tracking_flag", "") ?: ""
            return if (value.length > 0) value else ""
        }

    /**
     * isGuestUser is checked before isLoggedIn, so a user for whom both are true reports 2, not 1.
     */
    val accountType: Int
        get() = when {
            account.isGuestUser() -> 2
            account.isLoggedIn() -> 1
            else -> 0
        }

    /** The signed-in user's uuid, sent as uuid/uid. */
    val sdkChannel: String
        get() = metaKV.accountStore.uuid

    // The request parameters under the names the senders read them by (header and parameter keys
    // in the comments).

    /** onlyId */
    val deviceModelInfo: String
        get() = device.onlyId()

    /** appVersionCode */
    val metaVersionCode get() = versionCode

    /** appVersionName */
    val metaVersionName: String get() = versionName

    val realApkVersionCode get() = apkVersionCode

    val realApkVersionName get() = apkVersionName

    /** channelId */
    val deviceSerial: String
        get() = device.getChannel()

    /** apkChannelId */
    fun getChannelOrDefault(): String = device.getChannelOrDefault()

    /** smid */
    val deviceUuid: String
        get() = device.statusLiveData.value ?: ""

    /** oaid */
    val deviceBuild: String
        get() = device.getOaid()

    /** imei */
    val deviceFingerprint: String
        get() = imei

    /** quameNixId: the super game id the install's channel names */
    val sessionStartTime: Long
        get() = ChannelUtil2.getQuameNixId()

    /** iosAndroid */
    val channel: String
        get() = osType

    /** selfPackageName */
    val appPackageName: String
        get() = packageName

    /** systemVersion */
    val osVersionInfo: String
        get() = osVersion

    /** systemVersionCode */
    val sdkVersion get() = sdkInt

    /** linuxKernelVersion */
    val osVersionProperty: String
        get() = kernelVersion

    /** firstInstallTime */
    val firstInstallTime: Long
        get() = PackageUtil2.getInstallTimes(context).first

    /** The time of the last install over this one (an update), or 0 when unknown. */
    fun getLastInstallTime(): Long = PackageUtil2.getInstallTimes(context).second

    /**
     * Each lookup runs inside runCatching, so an exception from the runtime becomes the "unknow"
     * fallback instead of propagating to the caller.
     */
    companion object {
        @JvmStatic
        fun coreRuntimeVersion() = runCatching { AppRuntime.version() }.getOrDefault("unknow")

        @JvmStatic
        fun gameRuntimeName() = runCatching { MetaVerseLoader.getId() }.getOrDefault("unknow")

        @JvmStatic
        fun gameRuntimeVersion() = runCatching { MetaVerseLoader.version() }.getOrDefault("unknow")

        /** kernel_version */
        @JvmStatic
        fun getMuVersion() = coreRuntimeVersion()

        /** metaverse_version */
        @JvmStatic
        fun getJuVersion() = gameRuntimeVersion()

        /** metaverse_engine_version */
        @JvmStatic
        fun getJuVersionName() = gameRuntimeName()
    }
}
