/*
 * Keeps per-game launch data and per-account daily task state in one MMKV instance. Startup info
 * and scheme launch params are stored as Gson JSON under package-name keys. Daily values are read
 * through `metaKV.dayOnceGate.isFirstToday`: the first check of a day overwrites the stored value
 * with its default, and later checks that day return what was saved. Most keys end with the
 * current account uuid, so each account has its own values.
 */
package com.meta.box.data.kv

import com.meta.box.data.model.StartupInfo
import com.meta.box.function.virtualcore.lifecycle.SchemeGameLaunchParam
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV
import app.kv.BooleanKv
import app.kv.KvDelegate
import app.kv.MetaKVStore

class MotivationKv(
    private val mmkv: MMKV,
    private val metaKV: MetaKVStore
) : MetaKv {

    /**
     * Boolean flags stored in `getKv()`, with defaults of true, false and false.
     */
    var autoDownloadArchiveTab by KvDelegate<Boolean>(
        key = "key_auto_download_archive_prefix_",
        value = BooleanKv(getKv(), true)
    )

    var downloadFromArchive by KvDelegate<Boolean>(
        key = "key_download_yh_from_archive_tab_prefix_",
        value = BooleanKv(getKv(), false)
    )

    var playFromGameDetail by KvDelegate<Boolean>(
        key = "key_play_yh_from_game_detail_prefix_",
        value = BooleanKv(getKv(), false)
    )

    override fun init() {
    }

    override fun getKv(): MMKV {
        return mmkv
    }

    /**
     * Gson turns a null `info` into the text "null" rather than removing the key.
     */
    fun setStartupInfo(packageName: String, info: StartupInfo?) {
        mmkv.putString("key_cur_play_game_startup_info_$packageName", GsonUtil.gson.toJson(info))
    }

    /**
     * Returns null when the key is missing or holds an empty string; otherwise `gsonSafeParse`
     * builds the result.
     */
    fun getStartupInfo(packageName: String): StartupInfo? {
        val json = mmkv.getString("key_cur_play_game_startup_info_$packageName", null)
        if (json.isNullOrEmpty()) {
            return null
        }
        return GsonUtil.gsonSafeParse<StartupInfo>(json)
    }

    fun setLastLaunchSchemeParams(packageName: String, params: SchemeGameLaunchParam?) {
        mmkv.putString(
            "key_last_launch_game_package_name_to_scheme_params_prefix_$packageName",
            GsonUtil.gson.toJson(params)
        )
    }

    fun getLastLaunchSchemeParams(packageName: String): SchemeGameLaunchParam? {
        val json = mmkv.getString("key_last_launch_game_package_name_to_scheme_params_prefix_$packageName", null)
        if (json.isNullOrEmpty()) {
            return null
        }
        return GsonUtil.gsonSafeParse<SchemeGameLaunchParam>(json)
    }

    /**
     * The key joins the gameId, the package name (empty when null) and the account uuid. For
     * example, gameId 42 and "a.b" give "…prefix_42_a.b_<uuid>"; the getter must build the same
     * text.
     */
    fun setLastLaunchTimestamp(gameId: Long, packageName: String?) {
        val key = "key_last_launch_game_timestamp_prefix_$gameId" +
                "_" + (packageName ?: "") +
                "_" + (metaKV.accountStore.uuid)
        mmkv.putLong(key, System.currentTimeMillis())
    }

    fun getLastLaunchTimestamp(gameId: Long, packageName: String?): Long {
        val key = "key_last_launch_game_timestamp_prefix_$gameId" +
                "_" + (packageName ?: "") +
                "_" + (metaKV.accountStore.uuid)
        // Returns 0 if nothing was saved for this game, package and account.
        return mmkv.getLong(key, 0L)
    }

    /**
     * The key combines uuid, package and gameId. The first check of a day resets the flag to false
     * so that a true from an earlier day is not returned.
     */
    fun isCurDayGameFinishPlay(pkgName: String, gameId: String): Boolean {
        val key = "key_motivation_task_cur_day_game_is_finish_play_time${metaKV.accountStore.uuid}" +
                "${pkgName}${gameId}"
        if (metaKV.dayOnceGate.isFirstToday(key)) {
            mmkv.putBoolean(key, false)
        }
        return mmkv.getBoolean(key, false)
    }

    fun isCurDayFinishTotalPlay(): Boolean {
        if (metaKV.dayOnceGate.isFirstToday(isCurDayFinishTotalPlayKey())) {
            mmkv.putBoolean(isCurDayFinishTotalPlayKey(), false)
        }
        return mmkv.getBoolean(isCurDayFinishTotalPlayKey(), false)
    }

    fun isCurDayFinishTotalPlayKey() =
        "key_motivation_task_cur_day_is_finish_total_play_time${metaKV.accountStore.uuid}"

    // 任务中心 当日剩余任务完成数
    fun setCurrentDayTodoCount(todoCount: Int) {
        // Clamps the count to 0..3, so 5 is stored as 3 and -1 as 0.
        val count = if (todoCount <= 0) {
            0
        } else if (todoCount > 3) {
            3
        } else {
            todoCount
        }
        mmkv.putInt(currentDayTodoCountKey(), count).commit()
    }

    fun currentDayTodoCount(): Int {
        // The first read of a day restores the full count of 3.
        if (metaKV.dayOnceGate.isFirstToday(currentDayTodoCountKey())) {
            mmkv.putInt(currentDayTodoCountKey(), 3)
        }
        return mmkv.getInt(currentDayTodoCountKey(), 3)
    }

    fun currentDayTodoCountKey() =
        "key_current_day_task_center_todo_count${metaKV.accountStore.uuid}"


    fun preDayFinishGameTimeCountKey() =
        "key_motivation_task_pre_day_finish_game_time_count${metaKV.accountStore.uuid}"


    fun preDayFinishGameTimeCount(): Int {
        // The first read of a day resets the count to 0.
        if (metaKV.dayOnceGate.isFirstToday(preDayFinishGameTimeCountKey())) {
            mmkv.putInt(preDayFinishGameTimeCountKey(), 0)
        }
        return mmkv.getInt(preDayFinishGameTimeCountKey(), 0)
    }
}
