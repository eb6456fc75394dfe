/*
 * Fills a shared DeviceInfoProvider with device identifiers and channel data at startup, using the
 * game store's MMKV as a cache so each value is computed once and reused on later launches. The
 * binary process starts the shuzilm SDK and launches SMID generation, collection and reporting on
 * SmidManager's scope. Other processes instead republish stored SMID values or launch
 * SmidInitTask, then register SmidManager on CpEventBus. Every process then resolves the provider
 * from Koin, so Koin must already be started. It works through IMEI, Android ID, installation ID,
 * pseudo ID, sub-channel, channel and tracking flag in that order, because later steps read fields
 * that earlier ones set.
 */
package app.startup3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import cn.shuzilm.core.Main
import com.kwai.monitor.payload.TurboHelper
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import app.elvotec.CpEventBus
import app.startup.StartupProject
import app.util6.ChannelUtil2
import app.util6.NetTypeChangeListener
import app.util6.SimInfoHelper
import app.util6.SmidCollector
import app.util6.SmidGenerator
import app.util6.SmidInitTask
import app.util6.SmidManager
import app.util6.SmidReporter
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID
import timber.log.Timber

/**
 * invoke runs synchronously on the caller's thread; the SMID work is only launched as coroutines,
 * so it can still be running after invoke returns.
 */
class DeviceInfoInit(private val host: StartupProject) : () -> Unit {
    override fun invoke() {
        val app = host.application
        if (host.isBinaryProcess()) {
            val rsaPubBase64 = "YOUR_SHUZILM_PUBLIC_KEY"
            Main.init(app, rsaPubBase64);
            Main.setConfig("cdlmt", "1");

            // The network listener is added before the coroutines start; the three launches run
            // concurrently on SmidManager.scope, and nothing here orders generate, collect and
            // execute relative to each other.
            SmidManager.interactor.netChangeCallback.add(NetTypeChangeListener(app))
            SmidManager.scope.launch { SmidGenerator(app).generate() }
            SmidManager.scope.launch { SmidCollector().collect() }
            SmidManager.scope.launch { SmidReporter(app).execute() }
        } else {
            // Non-binary processes do not generate an SMID here; a cached value under
            // key_android_oaid is posted only when non-empty, so an empty string posts nothing.
            val cacheSMID =
                SmidManager.settingsRepo.gameStore.mmkv.getString("key_android_oaid", "")
            if (!cacheSMID.isNullOrEmpty()) {
                SmidManager.userInteractor.oaidLiveData.postValue(cacheSMID)
            }
            // SmidInitTask is launched only when getSmId returns null or empty; otherwise the
            // stored id is posted to statusLiveData.
            val publishedSMID = SmidManager.settingsRepo.deviceRiskKv.getSmId()
            if (!publishedSMID.isNullOrEmpty()) {
                SmidManager.userInteractor.statusLiveData.postValue(publishedSMID)
            } else {
                SmidManager.scope.launch { SmidInitTask.execute() }
            }
            CpEventBus.register(SmidManager)
        }

        // This throws IllegalStateException if koinInitCoroutine has not yet set
        // KoinHolder.koinApplication, so this step must run after Koin is started.
        val deviceInfoProvider = (KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")).koin.get<DeviceInfoProvider>()
        // 仅调用，返回值未使用
        host.isMainProcess()

        // The cached IMEI is assigned first; TelephonyManager is queried only when that value is
        // null or empty.
        val imei = deviceInfoProvider.metaKV.gameStore.mmkv.getString("meta_device_imei", "")
        deviceInfoProvider.imei = imei
        if (imei.isNullOrEmpty()) {
            val context = deviceInfoProvider.context
            var imeiCode = ""
            // Without READ_PHONE_STATE the query is skipped and imeiCode stays empty, so nothing
            // is cached and the query repeats on the next launch.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Any throwable from the query, such as a SecurityException, is logged and leaves
                // imeiCode empty instead of aborting startup.
                runCatching {
                    val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // getImei is available from API 26; older versions fall back to getDeviceId.
                    imeiCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        manager.imei ?: ""
                    } else {
                        manager.deviceId ?: ""
                    }
                }.exceptionOrNull()?.let { Timber.e(it) }
            }
            deviceInfoProvider.imei = imeiCode
            // An empty result or the string "0" is assigned but not cached, so it is queried again
            // on the next launch.
            if (imeiCode.isNotEmpty() && "0" != deviceInfoProvider.imei) {
                deviceInfoProvider.metaKV.gameStore.mmkv.putString("meta_device_imei", deviceInfoProvider.imei)
            }
        }

        // 1: 获取缓存
        var id = deviceInfoProvider.metaKV.gameStore.mmkv.getString("meta_device_android_id", "")
        deviceInfoProvider.androidId = id

        // 2: 缓存为空, 用原始逻辑获取
        if (deviceInfoProvider.androidId.isNullOrEmpty()) {
            deviceInfoProvider.androidId = SimInfoHelper.getAndroidId(deviceInfoProvider.context)
            // 固定值视为无效 Android Id
            if("9774d56d682e549c" == deviceInfoProvider.androidId){
                deviceInfoProvider.androidId = ""
            }
            // 3: 缓存result值
            if (!deviceInfoProvider.androidId.isNullOrEmpty()) {
                deviceInfoProvider.metaKV.gameStore.mmkv.putString("meta_device_android_id", deviceInfoProvider.androidId)
                // isChannelLoaded is set only when a fresh Android ID was read and cached, not
                // when the ID came from the cache.
                deviceInfoProvider.isChannelLoaded = true
            }
        }

        // The installation ID is a random UUID generated once and then cached, so it stays the
        // same until the MMKV data is cleared.
        val installationId = deviceInfoProvider.metaKV.gameStore.mmkv.getString("mmkv_installation_id", "")
        deviceInfoProvider.buildId = installationId
        if (installationId.isNullOrEmpty()) {
            val uuid = UUID.randomUUID().toString()
            deviceInfoProvider.buildId = uuid
            if (uuid.isNotEmpty()) {
                deviceInfoProvider.metaKV.gameStore.mmkv.putString("mmkv_installation_id", deviceInfoProvider.buildId)
            }
        }

        // The id variable is reused here; when no pseudo ID is cached, one is derived from
        // Build.SERIAL, which is read by reflection.
        id = deviceInfoProvider.metaKV.gameStore.mmkv.getString("key_unique_psuedo_id", "")
        deviceInfoProvider.uniquePsuedoId = id
        if (deviceInfoProvider.uniquePsuedoId.isNullOrEmpty()) {
            deviceInfoProvider.uniquePsuedoId = try {
                // When SERIAL is null or empty, or reading it throws, the installation ID from the
                // previous step is used, so that step must run first.
                val serialField = Build::class.java.getField("SERIAL").get(null)?.toString()
                if (serialField.isNullOrEmpty()) {
                    // 没有 SERIAL
                    deviceInfoProvider.buildId.orEmpty()
                } else {
                    val deviceId = SimInfoHelper.getDeviceId()
                    // The two hashCodes fill the UUID's high and low 64 bits, and toLong
                    // sign-extends each Int. For example, hashCodes of -1 and -1 give
                    // ffffffff-ffff-ffff-ffff-ffffffffffff.
                    UUID(deviceId.hashCode().toLong(), serialField.hashCode().toLong()).toString()
                }
            } catch (exception: Throwable) {
                deviceInfoProvider.buildId.orEmpty()
            }
            deviceInfoProvider.uniquePsuedoId?.let { uniquePsuedoId ->
                if (uniquePsuedoId.isNotEmpty()) {
                    deviceInfoProvider.metaKV.gameStore.mmkv.putString("key_unique_psuedo_id", uniquePsuedoId)
                    deviceInfoProvider.isChannelLoaded = true
                }
            }
        }

        // appChannel is read fresh on every launch and is not cached; it selects the sub-channel
        // source below.
        deviceInfoProvider.appChannel = ChannelUtil2.getChannel(deviceInfoProvider.context)

        // channel字段拼接 速赚包获取方式
        // 存储过的获取缓存
        var cacheSubChannel = deviceInfoProvider.metaKV.gameStore.mmkv.getString("sub_channel", "")
        deviceInfoProvider.subChannel = cacheSubChannel
        // subChannel 重新获取
        if (cacheSubChannel.isNullOrBlank()) {
            cacheSubChannel = when (deviceInfoProvider.appChannel) {
                "dyjuliangty1" -> {
                    getHypSubChannel(deviceInfoProvider.context)
                }

                "kszhubaoty1" -> {
                    TurboHelper.getChannel(deviceInfoProvider.context) ?: ""
                }

                else -> ""
            }
            deviceInfoProvider.subChannel = cacheSubChannel
            deviceInfoProvider.metaKV.gameStore.mmkv.putString("sub_channel", cacheSubChannel)
        }

        // The combined channel is appChannel alone, or appChannel-subChannel when subChannel is
        // not blank; for example, kszhubaoty1 with sub-channel 123 gives kszhubaoty1-123. Once
        // stored, later changes to either part do not alter it.
        val cacheChannel = deviceInfoProvider.metaKV.gameStore.mmkv.getString("channel", "")
        deviceInfoProvider.channel = cacheChannel
        if (cacheChannel.isNullOrBlank()) {
            val channelApp = deviceInfoProvider.appChannel
            val subChannel = deviceInfoProvider.subChannel
            var fullChannel = channelApp
            fullChannel += if (!subChannel.isNullOrBlank()) "-${deviceInfoProvider.subChannel}" else ""
            deviceInfoProvider.channel = fullChannel
            deviceInfoProvider.metaKV.gameStore.mmkv.putString("channel", fullChannel)
        }

        // The names are crossed relative to the calls: lastInstallTime holds firstInstallTime,
        // while preLastInstallTime holds getLastInstallTime().
        val lastInstallTime: Long = deviceInfoProvider.lazyMetaDependency.value.firstInstallTime
        val preLastInstallTime: Long = deviceInfoProvider.lazyMetaDependency.value.getLastInstallTime()

        Timber.d(
            "InstallStatus::  firstInstallTime:%s  lastInstallTime:%s",
            lastInstallTime,
            preLastInstallTime
        )
        // This is true only when both times are non-zero and getLastInstallTime() is greater, for
        // example 2000 against 1000; a zero in either value takes the else path.
        val isUninstallAndInstallFlag =
            (preLastInstallTime != 0L && lastInstallTime != 0L && preLastInstallTime > lastInstallTime)
        if (isUninstallAndInstallFlag) {

            deviceInfoProvider.trackingFlag =
                deviceInfoProvider.metaKV.gameStore.mmkv.getString("meta_tracking_flag", "")
            // On this path the flag is re-read when it is empty, or when meta_reacquire_tracking
            // differs from the current getLastInstallTime(). Storing that value first limits the
            // re-read to once per distinct install time.
            if (deviceInfoProvider.trackingFlag.isNullOrEmpty() || deviceInfoProvider.metaKV.gameStore.mmkv.getString("meta_reacquire_tracking", "") != deviceInfoProvider.lazyMetaDependency.value.getLastInstallTime().toString()
            ) {
                deviceInfoProvider.metaKV.gameStore.mmkv.putString("meta_reacquire_tracking", deviceInfoProvider.lazyMetaDependency.value.getLastInstallTime().toString())
                Timber.d("INSTALL-DEVICE:: 覆盖安装 重新获取Tracking")
            } else {
                Timber.d("INSTALL-DEVICE:: 覆盖-缓存获取Tracking ${deviceInfoProvider.trackingFlag}")

                Timber.d("ramSize:${deviceInfoProvider.getTotalMemory()}")
                Timber.d("cpu: " + deviceInfoProvider.getCpuHardware())
                Timber.d("cpu: ${deviceInfoProvider.getTotalDiskSize()}")
                // Returning early keeps the cached tracking flag and skips the channel-info read
                // at the end.
                return
            }

        } else {
            deviceInfoProvider.trackingFlag = deviceInfoProvider.metaKV.gameStore.mmkv.getString("meta_tracking_flag", "")
            if (!deviceInfoProvider.trackingFlag.isNullOrEmpty()) {
                Timber.d("INSTALL-DEVICE:: 缓存获取Tracking ${deviceInfoProvider.trackingFlag}")
                Timber.d("ramSize:${deviceInfoProvider.getTotalMemory()}")
                Timber.d("cpu: " + deviceInfoProvider.getCpuHardware())
                Timber.d("cpu: ${deviceInfoProvider.getTotalDiskSize()}")
                // An empty cached flag does not return here, so an empty tracking value is read
                // again on every launch of this path.
                return
            }

            Timber.d("INSTALL-DEVICE:: 首次安装 获取Tracking")
        }

        // A missing channel info, extras map or tracking key, or a null value, yields an empty
        // string, and that empty string is stored as well.
        deviceInfoProvider.trackingFlag =
            (ChannelUtil2.loadChannelInfo(deviceInfoProvider.context)?.extras as Map<*, *>?)?.get(
                "tracking"
            ) as String? ?: ""
        deviceInfoProvider.metaKV.gameStore.mmkv.putString("meta_tracking_flag", deviceInfoProvider.trackingFlag)

        Timber.d("INSTALL-DEVICE:: Tracking: ${deviceInfoProvider.trackingFlag}")
        Timber.d("ramSize:${deviceInfoProvider.getTotalMemory()}")
        Timber.d("cpu: " + deviceInfoProvider.getCpuHardware())
        Timber.d("cpu: ${deviceInfoProvider.getTotalDiskSize()}")
    }

    // 从 APK 渠道信息中读取 hume_channel_id
    private fun getHypSubChannel(context: Context): String {
        if (!m0.l1_2.b_4) {
            m0.l1_2.b(context)
            m0.l1_2.b_4 = true
        }
        if (!m0.l1_2.b_4) {
            m0.l1_2.b(context)
            m0.l1_2.b_4 = true
        }
        val channelJson = if (!TextUtils.isEmpty(m0.l1_2.a[0])) {
            m0.l1_2.a[0]
        } else if (!TextUtils.isEmpty(m0.l1_2.a[1])) {
            m0.l1_2.a[1]
        } else {
            ""
        }
        // Every key of the JSON object is copied into a string map. A parse error is printed and
        // leaves channelMap null, which gives an empty sub-channel.
        var channelMap: Map<String, String>? = null
        if (!TextUtils.isEmpty(channelJson)) {
            try {
                val jsonObject = JSONObject(channelJson)
                val iterator = jsonObject.keys()
                val map = HashMap<String, String>()
                while (iterator.hasNext()) {
                    val key = iterator.next().toString()
                    map[key] = jsonObject.getString(key)
                }
                channelMap = map
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null map, an empty map or a missing key all return ""; for example,
        // {"hume_channel_id":"42"} returns 42.
        val subChannel = if (channelMap != null && channelMap.size > 0) channelMap["hume_channel_id"] else ""
        return subChannel ?: ""
    }
}
