/*
 * Collects device and install facts: disk and memory size, CPU hardware name, whether the app was
 * installed today, channel and version with fallbacks, OAID, identifiers and emulator checks.
 * Costly reads are cached in nullable private fields. Disk, memory and CPU values are cached only
 * when the read gives a usable value, so a failed read is tried again on the next call. Most
 * identity fields are plain mutable properties set from outside, and their getters turn null into
 * "" or a default. The Koin check runs during construction, so the instance must be created after
 * Koin has started.
 */
package com.meta.box.data.interactor

import android.app.ActivityManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import android.os.Build
import com.meta.box.data.kv.mmkv
import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore
import app.di2.DeviceInfo2
import logging.Logger2
import app.util6.PackageUtil2
import app.util6.TimeFormatter
import app.util6.getDataTotalBytes
import java.io.BufferedReader
import java.io.FileReader
import java.net.NetworkInterface

class DeviceInfoProvider(
    val context: Context,
    val metaKV: MetaKVStore
) {
    val packageName: String = context.packageName

    var processName: String = ""
        private set
    /**
     * A result of 0 or less is still returned but not cached, so the next call reads the size
     * again.
     */
    fun getTotalDiskSize(): Long {
        if (totalDisk != null) return totalDisk!!
        val result = getDataTotalBytes()
        if (result > 0) totalDisk = result
        return result
    }

    private var todayInstalled: Boolean? = null
    private var totalDisk: Long? = null
    private var totalMemory: Long? = null
    private var cpuHardware: String? = null
    /** The device id (smid) as the SDK last gave it. */
    val statusLiveData = MutableLiveData<String>()

    /** Set when the SDK gave a device id other than the stored one in this run. */
    var smidChanged = false

    /**
     * Scans /proc/cpuinfo for the first line that contains "Hardware", ignoring case, and keeps
     * the text after its colon. For example, "Hardware : XYZ" gives "XYZ".
     */
    fun getCpuHardware(): String {
        if (cpuHardware != null) return cpuHardware!!
        var brand = "unknown"
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/cpuinfo"), 8192)
            var foundHardware = false
            // without a Hardware line, brand holds the last line read until it is reset below
            while (reader.readLine()?.also { brand = it } != null) {
                if (brand.contains("Hardware", ignoreCase = true)) {
                    foundHardware = true
                    break
                }
            }
            if (foundHardware) {
                // Only the text between the first and second colon is kept. If the line has no
                // colon, the index is out of range, and the catch below leaves brand as the raw
                // line.
                brand = brand.split(":")[1].trim()
            } else {
                brand = "unknown"
            }
        } catch (e: Exception) {
        } finally {
            // A failure while closing the reader is ignored, so it cannot hide the value already
            // read.
            runCatching { reader?.close() }
        }
        // "unknown" and "" are not cached, so a later call reads the file again.
        if (brand.isNotEmpty() && brand != "unknown") {
            cpuHardware = brand
        }
        return brand
    }

    /**
     * The run block runs during construction and throws at once if Koin is missing. Only the
     * rootScope lookup of DeviceInfo2 is deferred, and SYNCHRONIZED makes it happen once across
     * threads.
     */
    val lazyMetaDependency: Lazy<DeviceInfo2> = run {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        val rootScope = koin.scopeRegistry.rootScope
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { rootScope.get<DeviceInfo2>() }
    }

    fun getChannelOrDefault(): String {
        return sourceChannel ?: "default"
    }

    fun getVersionOrZero(): String = versionCode ?: "0"

    fun getOaid(): String {
        return oaidLiveData.value ?: ""
    }

    fun getChannel(): String {
        // An empty channel counts as missing, just like null. If both channel and fallbackChannel
        // are unset, the result is "".
        val result = if (channel.isNullOrEmpty()) fallbackChannel else channel
        return result ?: ""
     }

    fun getTotalMemory(): Long {
        if (totalMemory != null) return totalMemory!!
        var result: Long = 0
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            // If getMemoryInfo throws, result stays 0, which is not cached.
            result = memoryInfo.totalMem
        } catch (e: Exception) {
        }
        if (result > 0) totalMemory = result
        return result
    }

    /**
     * Both true and false are cached, so a process that runs past midnight keeps its first answer.
     */
    fun isTodayInstalled(): Boolean {
        if (todayInstalled != null) {
            Logger2.d("isTodayInstalled:$todayInstalled")
            return todayInstalled!!
        }
        val installTime = (PackageUtil2.getInstallTimes(context).first as Number).toLong()

        val today = TimeFormatter.getTodayString()
        val dateString = TimeFormatter.formatDateDefault(installTime.toLong())
        Logger2.d("isTodayInstalled : today:$today, dateString:$dateString")
        // The install day and today are compared as formatted strings, so both must come from the
        // same TimeFormatter date format.
        val installedToday = today == dateString
        todayInstalled = installedToday
        return installedToday
    }

    companion object {
        //  取下划线中间的数字部分
        @JvmStatic
        fun extractNumberBetweenUnderscores(input: String): String {
            // matchEntire needs the whole input to match. The greedy leading ".*" picks the last
            // digit run between underscores, so "a_12_b_34_c" gives "34" and a string with no
            // match gives "".
            val pattern = Regex(".*_(\\d+)_.*")
            val matchResult = pattern.matchEntire(input)
            return matchResult?.groupValues?.get(1) ?: ""
        }
    }

    @JvmField var channel: String? = null
    var versionCode: String? = null
    /**
     * Starts from the OAID stored under "key_android_oaid", or "" if none is stored.
     */
    val oaidLiveData = MutableLiveData(metaKV.gameStore.mmkv.getString("key_android_oaid", ""))

    var isOaidLoaded: Boolean = false

    var isChannelLoaded = false
    var buildId: String? = null
    var fallbackChannel: String? = null
    var sourceChannel: String? = null
    var osVersion: String? = null
    var deviceModel: String? = null
    var cpuCores: String? = null
    var screenDensity: String? = null

    // Filled in by DeviceInfoInit at startup from the stored values or the system.
    var imei: String? = null
    var androidId: String? = null
    var uniquePsuedoId: String? = null
    var appChannel: String? = null
    var subChannel: String? = null
    var trackingFlag: String? = null
    /** The device label, once one was read; null until then. */
    var deviceTag: String? = null

    val deviceId: String
        get() = androidId ?: ""

    /**
     * The device label sent with the in-game coupon request (PayCouponsCollector's deviceFlag);
     * built from deviceTag, "" while none was read.
     */
    fun getDeviceFlag(): String = deviceTag ?: ""

    fun onlyId(): String = uniquePsuedoId ?: ""

    /** The wlan0 hardware address as "0A:FF:…", or "" when there is none or it can't be read. */
    fun macAddress(): String = runCatching {
        // Inside the inline runCatching, this return leaves macAddress directly with "" when wlan0
        // or its address is null. Each byte becomes two uppercase hex digits.
        val bytes = NetworkInterface.getByName("wlan0")?.hardwareAddress ?: return ""
        bytes.joinToString(":") { String.format("%02X", it) }
    }.getOrDefault("")

    /** Build properties of the stock Android emulator images. */
    val isEmulator: Boolean by lazy {
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" || Build.PRODUCT.startsWith("sdk")
    }

    /** A kernel started by QEMU, as third-party simulators are. */
    val isSimulator: Boolean by lazy {
        // Reads the hidden SystemProperties class by reflection. A missing class or method, or any
        // other failure, counts as false.
        runCatching {
            val systemProperties = Class.forName("android.os.SystemProperties")
            systemProperties.getMethod("get", String::class.java).invoke(systemProperties, "ro.kernel.qemu") == "1"
        }.getOrDefault(false)
    }
}
