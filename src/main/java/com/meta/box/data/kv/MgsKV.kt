/*
 * Caches multiplayer game configs as one JSON map keyed by package name, plus one string property
 * stored through kvProperty.
 */
package com.meta.box.data.kv

import com.meta.box.data.model.mgs.MgsGameConfigData
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

class MgsKV(private val mmkv: MMKV) : MetaKv {

    override fun init() {
    }

    override fun getKv(): MMKV {
        return mmkv
    }

    /**
     * 获取按包名缓存的联机游戏配置
     */
    fun getMgsGameConfigMap(): HashMap<String, MgsGameConfigData>? {
        // An absent key is read as an empty string before parsing, and whatever
        // gsonSafeParseCollection returns, null included, is passed through.
        return GsonUtil.gsonSafeParseCollection<HashMap<String, MgsGameConfigData>>(
            mmkv.getString("key_mgs_game_config", "").orEmpty()
        )
    }

    /**
     * 按包名缓存联机游戏配置，包名为空时不保存
     */
    fun putMgsGameConfig(data: MgsGameConfigData, packageName: String) {
        if (packageName.isEmpty()) return
        // A null parse result starts a fresh map, so unreadable stored data is replaced by this
        // single entry.
        val resultMap = getMgsGameConfigMap() ?: hashMapOf()
        resultMap[packageName] = data
        mmkv.putString("key_mgs_game_config", GsonUtil.gson.toJson(resultMap))
    }

    var shareIdProcessTime by kvProperty("key_share_id_process_time", "")
}
