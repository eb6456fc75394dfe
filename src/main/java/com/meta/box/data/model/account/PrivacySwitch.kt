package com.meta.box.data.model.account

/**隐私设置*/
data class PrivacySwitch (
    val followerShowSwitch: Boolean? = true, // 好友是否开启订阅（关注）可见
    val recentGamePlayShowSwitch: Boolean? = true, // 好友是否开启最近游玩可见
    val uuid: String? = null, //用户uuid
)
