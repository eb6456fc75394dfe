package com.meta.box.data.model

import android.os.Build
import app.di2.DeviceInfo2

/**
 * Gathers the device's details from the common parameters into the DeviceInfo the backend keeps.
 */
class MergeDeviceInfo(private val info: DeviceInfo2) {

    fun getDeviceInfo(): DeviceInfo = DeviceInfo(
        androidId = info.androidId,
        appversioncode = info.metaVersionCode.toString(),
        appversionname = info.metaVersionName,
        buildtime = info.buildDate,
        channelid = info.deviceSerial,
        devicebrand = info.brand,
        devicemanufacturer = info.manufacturer,
        devicemodel = info.model,
        devicename = Build.DEVICE,
        imei = info.imei,
        installationid = info.device.buildId ?: "",
        onlyid = info.deviceModelInfo,
        packagename = info.appPackageName,
        smid = info.deviceUuid,
        oaid = info.deviceBuild,
        systemversion = info.osVersionInfo,
        uuid = info.sdkChannel,
        wifi = info.macAddress,
    )
}
