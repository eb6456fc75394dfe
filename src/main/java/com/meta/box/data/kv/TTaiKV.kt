/*
 * Stores config values keyed by numeric id, each under "ttai_key_id_" plus the id, and exposes
 * typed readers for some of those ids. saveConfig writes a config's raw value. The list getters
 * and the properties read from the same keys, so they reflect a config once one with that id has
 * been saved.
 */
package com.meta.box.data.kv

import com.meta.box.data.model.editor.family.FamilyMatchNpc
import com.meta.box.data.model.ttai.TTaiConfig
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

class TTaiKV(private val mmkv: MMKV) : MetaKv {

    override fun init() {}

    override fun getKv(): MMKV {
        return mmkv
    }

    /**
     * Returns null when nothing is stored or parsing gives null, unlike getHidePrireNixIdList,
     * which falls back to an empty list.
     */
    fun getFamilyNpcList(): ArrayList<FamilyMatchNpc>? {
        val key = buildKey(FAMILY_NPC_LIST)
        val json = mmkv.getString(key, null)
        return GsonUtil.gsonSafeParseCollection<ArrayList<FamilyMatchNpc>>(json)
    }

    fun getHidePrireNixIdList(): ArrayList<String> {
        val key = buildKey(HIDE_GAME_CIRCLE_ID_LIST)
        val json = mmkv.getString(key, null)
        return GsonUtil.gsonSafeParseCollection<ArrayList<String>>(json) ?: ArrayList()
    }
    
    fun saveConfig(config: TTaiConfig) {
        // The value string is stored as-is, with no JSON check, so the list readers parse whatever
        // text was saved.
        mmkv.putString(buildKey(config.id), config.value)
    }
    
    // 二维码可信域名，逗号分隔
    val qRTrustedDomainValue by kvProperty(buildKey(100000), "*.portal-one.example,*.portal-two.example")
    
    val plazaInfo by kvProperty(buildKey(10006), "")
    
    val schemeGameBlackActConfig by kvProperty(buildKey(1012), "")

    companion object {
        private const val HIDE_GAME_CIRCLE_ID_LIST = 187815 // 需隐藏的游戏圈ID列表
        const val FAMILY_NPC_LIST = 770880 // 家族匹配NPC列表

        // For example, id 770880 becomes "ttai_key_id_770880".
        private fun buildKey(id: Int): String {
            return "ttai_key_id_$id"
        }
    }

}
