/*
 * Builds the common request parameters (app version code, device id, fixed package name, platform
 * and login token) as a string map.
 */
package com.meta.box.function.metaverse

import com.meta.box.BuildConfig

/**
 * The lambda runs again on each call, so the device id and token are read fresh each time; a
 * missing login token is sent as an empty Authorization value.
 */
internal val CommonParamsProvider: () -> Map<String, String> = {
    val appVersionCode = "${BuildConfig.META_VERSION_CODE}"

    // 仅持有委托，不取值
    val deviceInfoLazy by MetaVerseCallbackRegistry.userInfoLazy
    val deviceId = MetaVerseCallbackRegistry.deviceInteractor.deviceId

    val token = MetaVerseCallbackRegistry.accountInteractor.metaKV.accountStore.loginToken ?: ""

    mapOf(
        "app_version_code" to appVersionCode,
        "device_id" to deviceId,
        "self_package_name" to "com.sugar.youqu",
        "platform" to "android",
        "Authorization" to token,
    )
}
