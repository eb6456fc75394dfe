/*
 * Holds server settings in the supplied MMKV store: two URLs with fixed defaults, a version
 * environment, a selected version, and expand strings stored per game under keys built from the
 * game id.
 */
package com.meta.box.data.kv

import com.tencent.mmkv.MMKV

class ServerConfigStore(private val mmkv: MMKV) : MetaKv {

    override fun init() {}

    override fun getKv(): MMKV = mmkv

    /** 核心热更新 URL */
    val coreHotfixUrl: String by kvProperty("key_core_hot_fix_url", "https://api.app.example")

    /** 版本环境 */
    fun getDsVersionEnv() = mmkv.getString("key_mw_ds_version_env", "") ?: ""

    /** Verse 房间 URL */
    val verseRoomUrl: String by kvProperty("key_verse_room_url", "ws://ds.app.example:20011")

    /** 选择的版本 */
    var selectVersion: String by kvProperty("key_select_version", "")

    /** 游戏扩展配置 */
    fun getGameExpand(gameId: String): String {
        // An empty id returns "" without touching MMKV; a null from getString also becomes "".
        return if (gameId.isNotEmpty()) {
            mmkv.getString("key_game_expand_$gameId", "") ?: ""
        } else ""
    }

    /** 设置游戏扩展配置 */
    fun setGameExpand(gameId: String, expand: String) {
        // Empty ids are ignored, matching the getter, so no key without a game id suffix is
        // written.
        if (gameId.isNotEmpty()) {
            mmkv.putString("key_game_expand_$gameId", expand)
        }
    }

}
