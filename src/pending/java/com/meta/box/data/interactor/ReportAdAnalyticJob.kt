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
import pandora.Pandora
import util.ChannelUtil
import app.util6.DisplayUtil2
import util.NetworkUtil

/**
 * Builds one ad analytics report from device, network and location state plus the given ad fields,
 * and sends it through interactor.repository. A failed probe never aborts the report; it falls
 * back to an empty string, null or a sentinel.
 */
class ReportAdAnalyticJob(
    private val interactor: AdReportInteractor,
    private val adId: String?,
    private val adType: String?,
    private val adSlotId: String?,
    private val duration: Long?,
    private val extra: String?,
    private val event: Event
) {

    /**
     * Suspends until the report flow completes. Every emitted result is dropped by
     * DataResultCollector.
     */
    suspend fun execute() {
        var ip = ""
        // An exception partway through keeps whatever ip was set so far, or "" if none was set.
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
                            // This overwrites earlier matches, so the last IPv4 address on the
                            // last up interface wins.
                            ip = hostAddress
                        }
                    }
                }
            }
        }

        // A result of 0 means PERMISSION_GRANTED. Any other result sends an empty code.
        val operator = if (ContextCompat.checkSelfPermission(
                interactor.context,
                Manifest.permission.READ_PHONE_STATE
            ) != 0
        ) {
            ""
        } else {
            var imsi = ""
            kotlin.runCatching {
                // A null subscriberId fails the non-null assignment, and runCatching catches it,
                // leaving "". A SecurityException is handled the same way.
                imsi = (interactor.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).subscriberId
                // Only the first five characters are kept, and shorter values are sent whole. For
                // example, a 15-digit value is cut to its first 5 digits.
                if (imsi.isNotEmpty() && imsi.length >= 5) {
                    imsi = imsi.substring(0, 5)
                }
            }
            imsi
        }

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

        val channel = ChannelUtil.getChannel(interactor.context)
        // The source depends on the API level. Below 23 it is the WifiManager connection info,
        // uppercased. On 23 it is the first line of the wlan0 sysfs file. From 24 on it is the
        // formatted wlan0 hardware address. An exception yields "", and a null result is sent as
        // "" through orEmpty.
        val mac = kotlin.runCatching {
            if (Build.VERSION.SDK_INT < 23) {
                val mw =
                    (interactor.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo
                val macWifi = mw?.run { this.macAddress } ?: ""
                if (TextUtils.isEmpty(macWifi)) macWifi else macWifi.uppercase(Locale.ENGLISH)
            } else {
                if (Build.VERSION.SDK_INT < 24) {
                    var strMac: String? = null
                    kotlin.runCatching {
                        val inputStream = Runtime.getRuntime()
                            .exec("cat /sys/class/net/wlan0/address").inputStream
                        val ir: InputStreamReader = InputStreamReader(inputStream)
                        val input = LineNumberReader(ir)
                        var line: String? = ""
                        while (line != null) {
                            line = input.readLine()
                            if (line != null) {
                                // The first line is trimmed of whitespace and control characters.
                                // Empty output leaves strMac null.
                                strMac = line.trim { it <= ' ' }
                                break
                            }
                        }
                    }
                    strMac
                } else {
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
                                // Formatter treats a negative Byte as unsigned, so each byte
                                // becomes two uppercase hex digits. For example, bytes 0x0A and -1
                                // give "0A:FF:", and the trailing colon is removed below, giving
                                // "0A:FF".
                                stringBuilder.append(String.format("%02X:", b))
                            }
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

        // One value feeds both time and timestamp2, so the two fields always match. The value is
        // in milliseconds.
        val timestamp: String = System.currentTimeMillis().toString()

        // This picks the best enabled coarse, low-power provider. It yields null when there is no
        // such provider, neither location permission is granted, or there is no last-known fix.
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
                if (ContextCompat.checkSelfPermission(
                        interactor.context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != 0 && ContextCompat.checkSelfPermission(
                        interactor.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != 0
                ) {
                    // Returning before getLastKnownLocation avoids the SecurityException that call
                    // throws without a location permission.
                    return@runCatching null
                }
                val location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return@runCatching Pair(location.latitude, location.longitude)
                }
            }
            return@runCatching null
        }.getOrNull()

        val repository = interactor.repository
        val flow = repository.reportAdAnalytic(
            AdAnalyticQueryBody(
                channel = interactor.deviceInteractor.deviceId.orEmpty(),
                platform = "10003",
                tp = AdAnalyticAppInfo(
                    channelId = channel,
                    appkey = interactor.context.getString(R.string.app_name),
                    gameCode = "com.sugar.youqu",
                    version = BuildConfig.META_VERSION_CODE,
                    versionName = BuildConfig.META_VERSION_NAME
                ),
                gameCode = "com.sugar.youqu",
                appChannelId = channel,
                deviceInfo = AdAnalyticDeviceInfo(
                    channel = interactor.deviceInteractor.deviceId.orEmpty(),
                    carrier = Build.BRAND,
                    factory = Build.MANUFACTURER,
                    model = Build.MODEL,
                    deviceType = Build.DEVICE,
                    buildNumber = Build.ID,
                    device = Build.PRODUCT,
                    os = "android",
                    osVersion = Build.VERSION.RELEASE,
                    tv = interactor.deviceInteractor.getVersion(),
                    oaid = interactor.deviceInteractor.getOaid(),
                    imei = interactor.deviceInteractor.getChannel(),
                    dpi = DisplayUtil2.getDisplayMetrics(interactor.context).density.toInt(),
                    ppi = DisplayUtil2.getDisplayMetrics(interactor.context).densityDpi,
                    w = DisplayUtil2.getScreenWidth(interactor.context),
                    h = DisplayUtil2.getScreenHeight(interactor.context)
                ),
                carrier = Build.BRAND,
                factory = Build.MODEL,
                deviceType = Build.MODEL,
                ua = "android",
                osVersion = Build.VERSION.RELEASE,
                userId = extra.orEmpty(),
                gameId = "1000001",
                packageName = extra.orEmpty(),
                position = adType.orEmpty(),
                tv = interactor.deviceInteractor.getVersion(),
                imei = event.kind,
                ip = ip,
                mac = mac.orEmpty(),
                time = timestamp,
                coordinateInfo = AdAnalyticLocationInfo(
                    latitude = localCoordinateInfo?.first ?: -1.0,
                    longitude = localCoordinateInfo?.second ?: -1.0
                ),
                networkInfo = AdAnalyticNetInfo(
                    ip = ip,
                    mac = mac.orEmpty(),
                    connectionType = run {
                        // The cached network state is refreshed at most every 500 ms
                        if (SystemClock.elapsedRealtime() - NetworkUtil.lastUpdateTime >= 500L) {
                            NetworkUtil.update()
                            // The timestamp is taken after update, so the 500 ms interval counts
                            // from the end of the refresh.
                            NetworkUtil.lastUpdateTime = SystemClock.elapsedRealtime()
                        }
                        NetworkUtil.networkState.type
                    },
                    imsi = operator,
                    operator = operatorName.orEmpty()
                ),
                orientation = NetworkUtil.getNetworkName(),
                oaid = interactor.deviceInteractor.getOaid(),
                imeivname = interactor.deviceInteractor.getChannel(),
                newOnline = GsonUtil.safeToJson(
                    Pandora.core.config().newOnline.get().values.toList(), ""
                ),
                newRealUser = GsonUtil.safeToJson(
                    Pandora.core.config().newRealUser.get().values.toList(), ""
                ),
                newRegister = GsonUtil.safeToJson(
                    Pandora.core.config().newRegister.get().values.toList(), ""
                ),
                lastApp = GsonUtil.safeToJson(
                    Pandora.core.config().lastApp.get().values.toList(), ""
                ),
                ad2 = this.adId.orEmpty(),
                package2 = "com.sugar.youqu",
                position2 = this.adSlotId.orEmpty(),
                playTime = this.duration ?: -1L,
                requestID = interactor.deviceInteractor.requestIdFlow.value
                    ?: interactor.deviceInteractor.storage.device().getRequestId() ?: "",
                imsi = operator,
                operators = operatorName.orEmpty(),
                timestamp2 = timestamp,
                userId2 = interactor.accountInteractor.currentUser.value?.uuid.orEmpty()
            )
        )
        flow.collect(DataResultCollector)
    }

}
