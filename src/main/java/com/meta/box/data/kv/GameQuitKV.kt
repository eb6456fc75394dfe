package com.meta.box.data.kv

import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

class GameQuitKV(
    private val mmkv: MMKV,
) : MetaKv {

    override fun getKv() = mmkv

    fun getStartedGames(): List<GameQuitInfo> {
        // The "[]" default makes a missing key parse to an empty list.
        val jsonString = mmkv.getString("game_quit_started_games", "[]")
        return GsonUtil.gsonSafeParseCollection<List<GameQuitInfo>>(jsonString)
            ?: emptyList()
    }
}
