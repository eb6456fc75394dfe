/*
 * Holds local setting flags and one timestamp in the given MMKV instance, each declared through
 * kvProperty with a default value.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class LocalSettingsStore(val mmkv: MMKV) : MetaKv {

    /**
     * Returns the same MMKV passed to the constructor, which the direct read below also uses.
     */
    override fun getKv(): MMKV = mmkv

    var needCheckLocationPermission by kvProperty(false)

    var hasAlwaysDeniedLocationPermission by kvProperty(false)

    // 上一次玩游戏界面暂停的时间戳
    var lastPlayGameActivityPausedTimestamp by kvProperty(0L)

    // 直接读取推荐开关，未设置时默认开启
    fun isAdRecommendToggleOn(): Boolean {
        return mmkv.getBoolean("key_setting_recommend_toggle", true)
    }

    var needUgcCreatorProtocol by kvProperty(true)

    /**
     * Defaults to true, matching the fallback of the direct read above.
     */
    var adRecommendToggle by kvProperty(true)

    var privacyRecentActivity by kvProperty(true)

    var privacyUserRelation by kvProperty(true)
}
