package com.meta.box.data.model.realname

/**
 * 实名认证配置
 */
data class RealNameConfig(
    /**
     * 弹窗文案(游戏时长)
     */
    val durationMessage: String?,
    /**
     * 弹窗文案(充值)
     */
    val rechargeMessage: String?,
    val edit: Boolean?
)
