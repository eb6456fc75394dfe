/*
 * Gathers device, network, location and app details, combines them with the constructor's request
 * values and the event's kind into one AdAnalyticQueryBody, and sends it through the repository's
 * reportAdAnalytic flow. Each probe runs inside runCatching or behind a permission check, so a
 * failure or a denied permission becomes an empty string, null or -1 instead of an exception. The
 * same computed ip, mac, operator and timestamp values go into both the top-level fields and the
 * nested info objects. The flow is collected with DataResultCollector, which drops every result,
 * so execute only suspends until the report flow finishes.
 */
package com.meta.box.data.interactor

import android.Manifest
import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.model.AdAnalyticAppInfo
import com.meta.box.data.model.AdAnalyticDeviceInfo
import com.meta.box.data.model.AdAnalyticLocationInfo
import com.meta.box.data.model.AdAnalyticNetInfo
import com.meta.box.data.model.AdAnalyticQueryBody
import com.meta.box.util.GsonUtil
import com.meta.pandora.data.entity.Event
import java.io.InputStreamReader
import java.io.LineNumberReader
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import app.events.PandoraCore
import app.util6.ChannelUtil2
import app.util6.DisplayUtil2
import app.util5.NetUtil
import app.util5.UpdateNetTypeJob

/**
 * Holds the values of one ad event; when the body is built, nullable strings are sent as empty
 * strings and a null showParam1 as -1.
 */
class ReportAdAnalyticJob(
    private val interactor: MetaEventReporter,
    private val reqId: String?,
    private val showGameId: String?,
    private val extras: String?,
    private val showParam1: Long?,
    private val gameId: String?,
    private val event: Event
) {

    /**
     * Probes each value in a fixed order, then builds and sends the body; it suspends because the
     * report flow is collected here.
     */
    suspend fun execute() {
        // Starts empty and stays empty if enumerating interfaces throws or no up, non-loopback
        // IPv4 address exists.
        var ip = ""
        kotlin.runCatching {
            val enumeration = NetworkInterface.getNetworkInterfaces()
            while (enumeration.hasMoreElements()) {
                val nif = enumeration.nextElement()
                if (!nif.isUp) {
                    continue
                }
                val addresses = nif.inetAddresses
                while (addresses.hasMoreElements()) {
                    val address = addresses.nextElement()
                    if (!address.isLoopbackAddress) {
                        val hostAddress = address.hostAddress!!
                        // Only IPv4 addresses are taken
                        if (hostAddress.indexOf(':') < 0) {
                            // Later matches overwrite earlier ones, so with several IPv4 addresses
                            // the last one enumerated is reported.
                            ip = hostAddress
                        }
                    }
                }
            }
        }

        // checkSelfPermission returns 0 only when the permission is granted, so any other value
        // sends an empty operator.
        val operator = if (ContextCompat.checkSelfPermission(
                interactor.context,
                Manifest.permission.READ_PHONE_STATE
            ) != 0
        ) {
            ""
        } else {
            var imsi = ""
            kotlin.runCatching {
                imsi = (interactor.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
                // Keeps a five-character prefix, so a 15-digit subscriber id becomes its first
                // five digits; shorter ids are kept whole, and an exception inside leaves imsi
                // empty.
                if (imsi.isNotEmpty() && imsi.length >= 5) {
                    imsi = imsi.substring(0, 5)
                }
            }
            imsi
        }

        // Uses the same permission gate; without it the name is null and is later sent as an empty
        // string.
        val operatorName = if (ContextCompat.checkSelfPermission(
                interactor.context,
                Manifest.permission.READ_PHONE_STATE
            ) != 0
        ) {
            null
        } else {
            kotlin.runCatching {
                (interactor.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
            }.getOrNull()
        }

        val channel = ChannelUtil2.getChannel(interactor.context)
        // Picks one of three MAC lookups by SDK level; an exception yields an empty string, while
        // a lookup that finds nothing yields null, which orEmpty turns into an empty string when
        // the body is built.
        val mac = kotlin.runCatching {
            // Below API 23 the address comes from the Wi-Fi connection info and is upper-cased
            // with the English locale so the hex letters do not depend on the device locale.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val mw =
                    (interactor.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                val macWifi = mw?.run { this.macAddress } ?: ""
                if (TextUtils.isEmpty(macWifi)) macWifi else macWifi.uppercase(Locale.ENGLISH)
            } else {
                // Applies only on API 23, where the first line printed by the shell command is
                // taken as the address.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    var strMac: String? = null
                    kotlin.runCatching {
                        val process = Runtime.getRuntime()
                            .exec("cat /sys/class/net/wlan0/address")
                        val inputStream = process.inputStream
                        val ir: InputStreamReader = InputStreamReader(inputStream)
                        val input = LineNumberReader(ir)
                        try {
                            var line: String? = ""
                            while (line != null) {
                                line = input.readLine()
                                if (line != null) {
                                    // The predicate it <= ' ' strips spaces and every control
                                    // character, including a trailing newline.
                                    strMac = line.trim { it <= ' ' }
                                    break
                                }
                            }
                        } finally {
                            // Closing and destroying run even when reading throws, so the child
                            // process is not left running.
                            kotlin.runCatching { input.close() }
                            process.destroy()
                        }
                    }
                    strMac
                } else {
                    // From API 24 on, the hardware bytes of the interface named wlan0, compared
                    // case-insensitively, are formatted as colon-separated upper-case hex.
                    var macSerial: String? = null
                    kotlin.runCatching {
                        val all: List<NetworkInterface> =
                            Collections.list(NetworkInterface.getNetworkInterfaces())
                        for (nif in all) {
                            if (!"wlan0".equals(nif.name, ignoreCase = true)) {
                                continue
                            }
                            val macBytes = nif.hardwareAddress ?: continue
                            val stringBuilder = StringBuilder()
                            for (b in macBytes) {
                                // Each byte becomes two hex digits plus a colon, so bytes 0x0A and
                                // 0xFF give "0A:FF:" before the trailing colon is removed.
                                stringBuilder.append(String.format("%02X:", b))
                            }
                            // An empty byte array leaves nothing to delete, so the result is an
                            // empty string rather than an exception.
                            if (stringBuilder.isNotEmpty()) {
                                stringBuilder.deleteCharAt(stringBuilder.length - 1)
                            }
                            macSerial = stringBuilder.toString()
                        }
                    }
                    macSerial
                }
            }
        }.getOrElse { "" }

        // One millisecond value is shared by local_timestamp and timestamp, so both fields always
        // match.
        val timestamp: String = System.currentTimeMillis().toString()

        // Asks for the best enabled provider suited to coarse, low-power fixes and returns its
        // last known latitude and longitude. No provider, no location permission, no cached fix or
        // any exception all give null, which is sent as -1.0 for both coordinates.
        val localCoordinateInfo = kotlin.runCatching {
            val locationManager: LocationManager =
                interactor.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria()
            criteria.accuracy = Criteria.ACCURACY_COARSE
            criteria.isAltitudeRequired = false
            criteria.isBearingRequired = false
            criteria.isCostAllowed = true
            criteria.powerRequirement = Criteria.POWER_LOW
            val provider: String? = locationManager.getBestProvider(criteria, true)
            if (provider != null) {
                // Either fine or coarse permission is enough; the lookup is skipped only when both
                // are denied.
                if (ContextCompat.checkSelfPermission(
                        interactor.context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != 0 && ContextCompat.checkSelfPermission(
                        interactor.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != 0
                ) {
                    return@runCatching null
                }
                // Returns a cached fix without requesting a new one, so the position may be stale
                // or absent.
                val location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return@runCatching Pair(location.latitude, location.longitude)
                }
            }
            return@runCatching null
        }.getOrNull()

        val repository = interactor.repository
        // Builds the body. Missing identifiers become empty strings, smid prefers the live status
        // value, then the stored risk id, then an empty string, and each A/B vid list is
        // serialized to JSON with an empty-string fallback. The density is truncated to an int, so
        // 2.75 is sent as 2.
        val flow = repository.reportAdAnalytic(
            AdAnalyticQueryBody(
                android_id = interactor.deviceInteractor.deviceId.orEmpty(),
                appId = "10003",
                appInfo = AdAnalyticAppInfo(
                    appChannel = channel,
                    appName = interactor.context.getString(R.string.app_name),
                    appPackage = "com.sugar.youqu",
                    appVersionCode = BuildConfig.META_VERSION_CODE,
                    appVersionName = BuildConfig.META_VERSION_NAME
                ),
                channel_package = "com.sugar.youqu",
                channelid = channel,
                deviceInfo = AdAnalyticDeviceInfo(
                    androidId = interactor.deviceInteractor.deviceId.orEmpty(),
                    deviceBrand = Build.BRAND,
                    deviceManufacturer = Build.MANUFACTURER,
                    deviceModel = Build.MODEL,
                    deviceName = Build.DEVICE,
                    deviceOs = Build.ID,
                    deviceProduct = Build.PRODUCT,
                    deviceSys = "android",
                    deviceSysVersion = Build.VERSION.RELEASE,
                    imei = interactor.deviceInteractor.imei.orEmpty(),
                    oaid = interactor.deviceInteractor.getOaid(),
                    onlyId = interactor.deviceInteractor.onlyId(),
                    screenDensity = DisplayUtil2.getDisplayMetrics(interactor.context).density.toInt(),
                    screenDensityDpi = DisplayUtil2.getDisplayMetrics(interactor.context).densityDpi,
                    screenWidth = DisplayUtil2.getScreenWidth(interactor.context),
                    screenHeight = DisplayUtil2.getScreenHeight(interactor.context)
                ),
                device_brand = Build.BRAND,
                device_model = Build.MODEL,
                device_product = Build.PRODUCT,
                device_sys = "android",
                device_sys_version = Build.VERSION.RELEASE,
                download_pkg = gameId.orEmpty(),
                dspId = "1000001",
                gamePackageName = gameId.orEmpty(),
                id = showGameId.orEmpty(),
                imei = interactor.deviceInteractor.imei.orEmpty(),
                kind = event.kind,
                local_ip_address = ip,
                local_mac_address = mac.orEmpty(),
                local_timestamp = timestamp,
                locationInfo = AdAnalyticLocationInfo(
                    latitude = localCoordinateInfo?.first ?: -1.0,
                    longitude = localCoordinateInfo?.second ?: -1.0
                ),
                netInfo = AdAnalyticNetInfo(
                    ipAddress = ip,
                    macAddress = mac.orEmpty(),
                    networkState = run {
                        // The cached network state is refreshed at most every 500 ms
                        if (SystemClock.elapsedRealtime() - NetUtil.lastUpdateTime >= 500L) {
                            // Refreshes the shared NetUtil state only when the last refresh is at
                            // least 500 ms old, so a call 300 ms after the previous refresh reuses
                            // the cached type.
                            UpdateNetTypeJob.updateNetType()
                            // The timestamp is recorded after the update, so the 500 ms window
                            // starts when the refresh has finished.
                            NetUtil.lastUpdateTime = SystemClock.elapsedRealtime()
                        }
                        // netInfo takes the ordinal, while network_state below takes the name of
                        // the same curType value.
                        NetUtil.curType.ordinal
                    },
                    telOperator = operator,
                    telOperatorName = operatorName.orEmpty()
                ),
                network_state = NetUtil.curType.name,
                oaid = interactor.deviceInteractor.getOaid(),
                onlyId = interactor.deviceInteractor.onlyId(),
                pandoraAbGroup = GsonUtil.safeToJson(
                    PandoraCore.manager.abTest?.getAllVids()?.toList(), ""
                ),
                pandoraNewAbGroup = GsonUtil.safeToJson(
                    PandoraCore.manager.abTest?.getNewAllVids()?.toList(), ""
                ),
                pandoraSwitchAbGroup = GsonUtil.safeToJson(
                    PandoraCore.manager.abTest?.getJoinedVids()?.toList(), ""
                ),
                pandoraSwitchNewAbGroup = GsonUtil.safeToJson(
                    PandoraCore.manager.abTest?.getNewJoinedVids()?.toList(), ""
                ),
                requestId = this.reqId.orEmpty(),
                selfpackagename = "com.sugar.youqu",
                serv_extras = this.extras.orEmpty(),
                show_param1 = this.showParam1 ?: -1L,
                smid = interactor.deviceInteractor.statusLiveData.value
                    ?: interactor.deviceInteractor.metaKV.deviceRiskKv.getSmId() ?: "",
                tel_operator = operator,
                tel_operator_name = operatorName.orEmpty(),
                timestamp = timestamp,
                uuid = interactor.accountInteractor.userInfoData.value?.uuid.orEmpty()
            )
        )
        // Collecting starts the request; DataResultCollector discards each emitted DataResult, so
        // a failed report has no effect here.
        flow.collect(DataResultCollector)
    }

}
