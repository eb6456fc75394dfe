package com.meta.box.data.model

/**
 * One signed-in account kept on the device (LocalAccountKV's JSON map, keyed by uuid), listed by the
 * account switcher. A saved login counts as expired 30 days after updateTime or once its token is
 * cleared; dialogMineTime and dialogHomeTime stamp when the guest-pay dialog was last shown.
 */
data class MetaLocalAccount(
    val uuid: String?,
    val metaUserInfo: MetaUserInfo,
    var token: String?,
    var loginFrom: String? = null,
    var updateTime: Long = System.currentTimeMillis(),
    var dialogMineTime: Long = 0L,
    var dialogHomeTime: Long = 0L,
    var isGuestLoginPayed: Boolean = false,
)
