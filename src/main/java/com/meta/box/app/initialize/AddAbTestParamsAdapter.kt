/*
 * Given a CommonParams, writes user, device, version, channel and key-value-store values into it.
 * Most values come from the device info on AppCrashInitializer, which AddEventParamsAdapter also
 * reads, with extra flags from RepairCenter and DeviceInfo2, while app_style depends on
 * PandoraToggle.
 */
package com.meta.box.app.initialize

import com.meta.box.function.pandora.PandoraToggle
import com.meta.pandora.data.entity.CommonParams
import app.di2.DeviceInfo2
import app.repair.RepairCenter

internal class AddAbTestParamsAdapter(private val receiver: AppCrashInitializer) : Function1<CommonParams, Unit> {
    override fun invoke(commonParams: CommonParams) {
        val deviceInfo = AppCrashInitializer.deviceInfoLazy.value

        // 添加各种参数到 commonParams
        commonParams.apply {
            uid(deviceInfo.sdkChannel)
            deviceId(deviceInfo.deviceModelInfo)
            appVersion(deviceInfo.metaVersionName)
            put("imei", deviceInfo.deviceFingerprint)
            put("quameNixId", deviceInfo.sessionStartTime)
            put("quameNixPackage", "")
            put("android_id", deviceInfo.device.androidId ?: "")
            put("oaId", deviceInfo.deviceBuild)
            put("installationId", deviceInfo.device.buildId ?: "")
            put("channelId", deviceInfo.deviceSerial)
            put("deviceTime", deviceInfo.buildTime)
            put("smid", deviceInfo.deviceUuid)
            put("refactor_version", 1)
            put("userStatus", deviceInfo.accountType)
            put("apkChannelId", deviceInfo.getChannelOrDefault())
            // isLockLocation is written as the integer 1 when RepairCenter reports repair enabled,
            // and 0 otherwise, never as a boolean.
            put("isLockLocation", if (RepairCenter.isRepairEnabled()) 1 else 0)
            put("kernel_version", DeviceInfo2.getMuVersion())
            put("metaverse_version", DeviceInfo2.getJuVersion())
            put("metaverse_engine_version", DeviceInfo2.getJuVersionName())
            put("linuxKernelVersion", deviceInfo.osVersionProperty)
            put("tracking", deviceInfo.deviceId)
            put("ug_link_id", deviceInfo.metaKV.localKvStore.ugLinkId)
            put("ug_plan_id", deviceInfo.metaKV.localKvStore.ugPlanId)
            put("device_risk", deviceInfo.metaKV.deviceRiskKv.deviceRisk)

            // With boutique on, app_style is boutiqueParams, suffixed by "_" and storedValue when
            // storedValue is non-empty; for example "b" and "x" give "b_x", and an empty
            // storedValue gives "b". With boutique off, only a non-empty storedValue is written,
            // and otherwise no app_style key is added. A null storedValue counts as empty because
            // `?.isNotEmpty() == true` is false for null.
            if (PandoraToggle.isBoutique) {
                val boutiqueStyle = PandoraToggle.boutiqueParams
                val storedValue = deviceInfo.storedValue
                val updatedValue = if (storedValue?.isNotEmpty() == true) {
                    "$boutiqueStyle" + "_" + deviceInfo.storedValue
                } else {
                    boutiqueStyle
                }
                put("app_style", updatedValue)
            } else if (deviceInfo.storedValue?.isNotEmpty() == true) {
                put("app_style", deviceInfo.storedValue)
            }
        }
    }
}
