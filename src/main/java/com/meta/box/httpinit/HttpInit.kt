/*
 * Builds one flat map of common request parameters. It draws on the device info held in Koin, the
 * network type, the repair switch, the Pandora AB-test groups and the stored login token.
 * getCommonParams returns this map, and the purchase stub serialises it to JSON. Koin must be
 * started before either is called, or an IllegalStateException is thrown.
 */
package com.meta.box.httpinit

import androidx.annotation.Keep
import app.di2.DeviceInfo2
import app.events.PandoraCore
import app.repair.RepairCenter
import app.util6.AppContext
import com.meta.box.function.metaverse.KoinHolder

/**
 * 通用访问参数
 */
@Keep
class HttpInit {
    companion object {
        fun buildCommonParams(): HashMap<String, Any> {
            // A new HashMap is built on every call, so one caller's changes never reach the map
            // handed to a later caller.
            val generalInfoBean: HashMap<String, Any> = HashMap()
            val metaApplication = KoinHolder.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            // Koin's get throws if no DeviceInfo2 definition is registered.
            val deviceInfo = metaApplication.koin.get<DeviceInfo2>()

            generalInfoBean["imei"] = deviceInfo.deviceFingerprint
            generalInfoBean["quameNixId"] = deviceInfo.sessionStartTime
            generalInfoBean["quameNixPackage"] = ""
            // Nullable device fields are replaced by an empty string, because the map only holds
            // non-null Any values.
            generalInfoBean["android_id"] = deviceInfo.device.channel ?: ""
            generalInfoBean["onlyId"] = deviceInfo.deviceModelInfo
            generalInfoBean["oaId"] = deviceInfo.deviceBuild
            generalInfoBean["installationId"] = deviceInfo.device.buildId ?: ""

            generalInfoBean["appVersionName"] = deviceInfo.metaVersionName
            generalInfoBean["appVersionCode"] = deviceInfo.metaVersionCode
            generalInfoBean["realApkVersionName"] = deviceInfo.realApkVersionName
            generalInfoBean["realApkVersionCode"] = deviceInfo.realApkVersionCode
            generalInfoBean["deviceName"] = deviceInfo.brandModel
            generalInfoBean["channelId"] = deviceInfo.deviceSerial
            generalInfoBean["systemVersion"] = deviceInfo.osVersionInfo
            generalInfoBean["systemVersionCode"] = deviceInfo.sdkVersion
            generalInfoBean["deviceBrand"] = deviceInfo.brand
            generalInfoBean["deviceManufacturer"] = deviceInfo.manufacturer
            generalInfoBean["deviceModel"] = deviceInfo.model
            generalInfoBean["deviceTime"] = deviceInfo.buildTime
            generalInfoBean["smid"] = deviceInfo.deviceUuid
            generalInfoBean["iosAndroid"] = deviceInfo.channel
            generalInfoBean["selfPackageName"] = deviceInfo.appPackageName
            generalInfoBean["uuid"] = deviceInfo.sdkChannel ?: ""
            generalInfoBean["userStatus"] = deviceInfo.accountType
            generalInfoBean["apkChannelId"] = deviceInfo.getChannelOrDefault()
            // A failing network lookup does not abort the build; network_type is set to "unknow"
            // instead.
            val networkType = kotlin.runCatching {
                AppContext.getNetType()
            }.getOrDefault(
                "unknow"
            )
            generalInfoBean["network_type"] = networkType
            // The repair switch is stored as 1 or 0 rather than as a Boolean.
            generalInfoBean["isLockLocation"] = if (RepairCenter.isRepairEnabled()) 1 else 0
            generalInfoBean["kernel_version"] = DeviceInfo2.getMuVersion()
            generalInfoBean["linuxKernelVersion"] = deviceInfo.osVersionProperty
            val pandoraManager = PandoraCore.manager
            // Read on each call, so these values are the AB groups at the moment the
            // params are built.
            generalInfoBean["pandora_ab_group"] = pandoraManager.abTest?.getAllVids().orEmpty()
            // When abTest is null, each of the four AB keys still gets an empty value through
            // orEmpty instead of being left out.
            generalInfoBean["pandora_switch_ab_group"] = pandoraManager.abTest?.getJoinedVids().orEmpty()
            generalInfoBean["pandora_switch_new_ab_group"] = pandoraManager.abTest?.getNewJoinedVids().orEmpty()
            generalInfoBean["pandora_new_ab_group"] = pandoraManager.abTest?.getNewAllVids().orEmpty()
            // A missing login token is sent as an empty Authorization value, so the key is always
            // present in the map.
            val authorizationStr: String =
                deviceInfo.metaKV.accountStore.loginToken ?: ""
            generalInfoBean["Authorization"] = authorizationStr
            return generalInfoBean
        }

        @JvmStatic
        fun getCommonParams(encode: Boolean): Map<String, Any?> {
            return buildCommonParams()
        }
    }
}
