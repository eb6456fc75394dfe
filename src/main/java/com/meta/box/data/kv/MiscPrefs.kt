/*
 * Keeps miscellaneous settings in MMKV. Delegated properties hold a request counter, a cleanup
 * timestamp and event data, while getInAppCouponShowTimes reads a daily display counter.
 */
package com.meta.box.data.kv

import logging.Logger2
import app.util6.TimeFormatter
import com.tencent.mmkv.MMKV

/**
 * Misc领域的 KV 存储
 */
class MiscPrefs(private val mmkv: MMKV) : MetaKv {

    // 我玩过的游戏请求次数
    private var myPlayedGameReqCount: Int by kvProperty(1)
    // 上次空间管理时间戳
    var lastSpaceManagementTimestamp: Long by kvProperty(0L)
    // 实时上报事件数据
    var realtimeLogEventData: String by kvProperty("")

    override fun getKv(): MMKV = mmkv

    override fun init() {
    }

    // ==================== 业务特定方法 ====================

    fun getInAppCouponShowTimes(): Int {
        val date = TimeFormatter.getTodayString()
        // Today's date is part of the key, so each day has its own counter, and a day with nothing
        // stored reads as 0.
        val key = "key_recommend_inapp_coupon_dialog_today_show_times_$date"
        return mmkv.getInt(key, 0).also {
            Logger2.log("getInAppCouponShowTimes date:$date times:$it")
        }
    }
}
