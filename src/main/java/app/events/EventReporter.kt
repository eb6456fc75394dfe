/*
 * Builds the parameter sets attached to analytics events. report merges the event's own params,
 * the config mix-tools hook, event identity and timing, a cached network type, the session id and
 * A/B group lists, then hands the result to reportFunc rather than sending it. The two
 * common-param builders start from fillBaseParams, run one config hook, and then fall back to the
 * real version name. The network-type cache is held on config.networkInfoProvider, so every report
 * call through the same config shares it.
 */
package app.events

import android.os.SystemClock
import app.abtest.ABTestManager
import app.event2.InternalEventSender
import kotlinx.serialization.json.JsonPrimitive
import app.pandora.Log2
import java.util.concurrent.locks.ReentrantLock
import com.meta.pandora.data.entity.CommonParams
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params

/**
 * 埋点事件上报
 */
class EventReporter(
    private val config: PandoraConfig,
    private val abGroupProvider: ABTestManager?,
    sender: InternalEventSender,
    private val paramsProvider: DeviceInfo2,
) {

    private val filterParams = LinkedHashSet<String>()

    init {
        ReentrantLock()
    }

    /**
     * The order matters: the event's own params go in first, the config hook then sees the event
     * and those params, and only after that are the pd_ kind, uuid and device timestamp fields
     * written.
     */
    fun report(data: EventData, reportFunc: (Params) -> Unit) {
        val params = CommonParams(data.event.kind)
        data.params?.let {
            params.put(it)
        }
        config.mixToolsProvider?.invoke(data.event, params)

        params.realPut("pd_kind", data.event.kind)
        params.realPut("pd_kind_id", data.uuid)
        params.realPut("pd_device_timestamp", data.timestamp)

        // network type, queried again at most every 10 seconds
        val networkInfo = config.networkInfoProvider
        // Example: with lastCheckTime 5000 and a clock of 12000 the gap is 7000 ms, so the cached
        // type is reused; at 16000 the gap is 11000 ms, so the type is queried again.
        // lastCheckTime is set before the query, so a throwing query is not retried for 10
        // seconds, and a failed or empty result is stored as "unknown". With no provider, or a
        // null cached type, an empty string is sent.
        val networkType = if (networkInfo != null) {
            if (SystemClock.elapsedRealtime() - networkInfo.lastCheckTime < 10000L) {
                networkInfo.networkType
            } else {
                networkInfo.lastCheckTime = SystemClock.elapsedRealtime()
                val type = runCatching { networkInfo.queryNetworkType() }.getOrNull()
                networkInfo.networkType = if (type.isNullOrEmpty()) "unknown" else type
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "curr network type:" + networkInfo.networkType)
                }
                networkInfo.networkType
            } ?: ""
        } else {
            ""
        }
        params.realPut("pd_network_type", networkType)

        // An empty session id is left out rather than written as an empty value.
        val sessionId = data.sessionId
        if (sessionId.isNotEmpty()) {
            params.realPut("pd_session_id", sessionId)
        }
        // fill ab params
        abGroupProvider?.also {
            val allABGroups = it.getAllVids()
            if (allABGroups.isNotEmpty()) {
                params.realPut("pd_ab_group", allABGroups)
            }
            val newABGroups = it.getNewAllVids()
            if (newABGroups.isNotEmpty()) {
                params.realPut("pd_new_ab_group", newABGroups)
            }
            val joinedGroups = it.getJoinedVids()
            if (joinedGroups.isNotEmpty()) {
                params.realPut("pd_switch_ab_group", joinedGroups)
            }
            val newJoinedGroups = it.getNewJoinedVids()
            if (newJoinedGroups.isNotEmpty()) {
                params.realPut("pd_switch_new_ab_group", newJoinedGroups)
            }
        }

        // The caller decides how the finished params are sent.
        reportFunc.invoke(params)
    }

    /**
     * 创建公共参数。
     */
    fun createCommonParams(): CommonParams {
        val params = CommonParams(
            "common_params",
        )

        // func params provided by pandora itself
        params.fillBaseParams()

        // customize params
        config.personalParamsProvider?.invoke(params)

        // fall back to the real version name when no app version is set
        if (!params.contains("pd_app_version_name")) {
            // fillBaseParams wrote this key earlier, and its value is passed to appVersion only
            // when it is a JSON string primitive; a missing or non-string value leaves the app
            // version unset.
            val versionInfo = params.get("pd_real_app_version_name")
            if (versionInfo is JsonPrimitive && versionInfo.isString) {
                params.appVersion(versionInfo.content)
            }
        }
        return params
    }

    /**
     * Same steps as createCommonParams, except that config.extraParamsProvider runs instead of
     * personalParamsProvider.
     */
    fun createCommonParamsWithExtras(): CommonParams {
        val params = CommonParams(
            "common_params",
        )

        params.fillBaseParams()

        config.extraParamsProvider?.invoke(params)

        // fall back to the real version name when no app version is set
        if (!params.contains("pd_app_version_name")) {
            val versionInfo = params.get("pd_real_app_version_name")
            if (versionInfo is JsonPrimitive && versionInfo.isString) {
                params.appVersion(versionInfo.content)
            }
        }
        return params
    }

    /**
     * Declared as a member extension, so it can only be called from inside EventReporter, where it
     * reads device and app fields from paramsProvider.
     */
    fun CommonParams.fillBaseParams() {
        realPut(
            "pd_sdk_version",
            "4.18.5"
        )
        realPut(
            "pd_package_name",
            paramsProvider.packageName
        )
        realPut(
            "pd_system_version",
            paramsProvider.osVersion
        )
        realPut(
            "pd_system_version_code",
            paramsProvider.sdkVersion
        )
        realPut(
            "pd_real_app_version_name",
            paramsProvider.versionName
        )
        realPut(
            "pd_real_app_version_code",
            paramsProvider.versionCode
        )
        realPut(
            "pd_country_code",
            paramsProvider.countryCode
        )
        realPut(
            "pd_resolution",
            paramsProvider.screenSize
        )
        realPut(
            "pd_device_name",
            paramsProvider.model
        )
        realPut(
            "pd_device_brand",
            paramsProvider.brand
        )
        realPut(
            "pd_language",
            paramsProvider.language
        )
        realPut(
            "pd_timezone",
            paramsProvider.timeZoneId
        )
        // The ABI is the only base field that is left out when it is empty.
        paramsProvider.abi.let {
            if (it.isNotEmpty()) {
                realPut(
                    "pd_app_abi",
                    it
                )
            }
        }
    }
}
