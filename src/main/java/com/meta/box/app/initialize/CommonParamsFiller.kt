/*
 * Fills a CommonParams object with device, version, campaign and risk values from the lazily
 * resolved device info, then adds an app_style value and a realNameStatus flag. The first call
 * triggers the Koin lookups behind deviceInfoLazy and realNameInteractorLazy, so it must run after
 * the graph is set up.
 */
package com.meta.box.app.initialize

import com.meta.box.function.pandora.PandoraToggle
import com.meta.pandora.data.entity.CommonParams

class CommonParamsFiller(private val receiver: AppCrashInitializer) : (CommonParams) -> Unit {

    override fun invoke(commonParams: CommonParams) {
        val deviceInfo2 = receiver.deviceInfoLazy.value
        commonParams
            .deviceId(deviceInfo2.deviceModelInfo)
            .appVersion(deviceInfo2.metaVersionName)
            .put("imei", deviceInfo2.deviceFingerprint)
            .put("quameNixId", deviceInfo2.sessionStartTime)
            .put("quameNixPackage", "")
            .put("android_id", deviceInfo2.device.channel ?: "")
            .put("oaId", deviceInfo2.deviceBuild)
            .put("installationId", deviceInfo2.device.buildId ?: "")
            .put("channelId", deviceInfo2.deviceSerial)
            .put("deviceTime", deviceInfo2.buildTime)
            .put("smid", deviceInfo2.deviceUuid)
            .put("iosAndroid", deviceInfo2.channel)
            .put("refactor_version", 1)
            .put("tracking", deviceInfo2.deviceId)
        val metaKV = deviceInfo2.metaKV
        commonParams.put("ug_link_id", metaKV.localKvStore.ugLinkId)
        commonParams.put("ug_plan_id", metaKV.localKvStore.ugPlanId)
        commonParams.put("device_risk", metaKV.deviceRiskKv.deviceRisk)
        // With boutique params "b" and stored value "x": boutique gives "b_x", or "b" when nothing
        // is stored; non-boutique gives "x", and with nothing stored the key is not written.
        if (PandoraToggle.isBoutique) {
            val boutiqueParams = PandoraToggle.boutiqueParams
            if (deviceInfo2.storedValue.isNullOrEmpty()) {
                commonParams.put("app_style", boutiqueParams)
            } else {
                commonParams.put("app_style", "${boutiqueParams}_${deviceInfo2.storedValue}")
            }
        } else {
            if (!deviceInfo2.storedValue.isNullOrEmpty()) {
                commonParams.put("app_style", deviceInfo2.storedValue)
            }
        }
        // Sent as 1 when the cached id-card binding check is true, otherwise 0.
        commonParams.put("realNameStatus", if (receiver.realNameInteractorLazy.value.isIdCardBoundFromCache()) 1 else 0)
    }
}
