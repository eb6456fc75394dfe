package com.meta.box.data.kv

import com.meta.box.data.model.game.GameQuitInfo
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

class GameQuitKV(
    val mmkv: MMKV,
) : MetaKv {

    override fun getKv() = mmkv

    fun getStartedGames(): List<GameQuitInfo> {
        // The "[]" default makes a missing key parse to an empty list.
        val jsonString = mmkv.getString("game_quit_started_games", "[]")
        return GsonUtil.gsonSafeParseCollection<List<GameQuitInfo>>(jsonString)
            ?: emptyList()
    }

    /** Adds a started game to the list the quit check walks. */
    fun addStartedGame(info: GameQuitInfo) {
        val list = ArrayList(getStartedGames())
        list.add(info)
        mmkv.putString("game_quit_started_games", GsonUtil.safeToJson(list, "[]"))
    }

    /** Drops the package's delayed exit check record (see GameQuitChecker.delayExitCheckUntilResume). */
    fun clearRecord(packageName: String) {
        mmkv.remove("delayed_exit_check_record_$packageName")
    }
}
