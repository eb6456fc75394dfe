/*
 * Persists per-game analytics values (play durations, launch times, attribution beans and crash
 * records) as keys in two MMKV stores. Each key is built by joining a fixed prefix with a package
 * name, game id, date or the current account uuid. Most values live in mmkv, and only the
 * first-launch flag is read from analyticsGameMmkv. Objects are stored as Gson JSON strings and
 * parsed back with GsonUtil's safe parsers. Keys that embed the account uuid or today's date are
 * resolved at call time, so the same call can reach a different key after an account switch or
 * once the date changes.
 */
package com.meta.box.data.kv

import app.kv.MetaKVStore
import com.meta.box.data.model.game.GameCrashInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnalyticKV(
    val mmkv: MMKV,
    val analyticsGameMmkv: MMKV,
) {
    /**
     * Resolved once, at construction, from the Koin container, so building an AnalyticKV before
     * Koin has started throws IllegalStateException through error(). The uuid is then read from it
     * at each call.
     */
    private val accountInfo: UserKvStore =
        (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<MetaKVStore>().accountStore

    fun saveSingleGameTime(time: Long, packageName: String) {
        mmkv.putLong(KV_KEY_SINGLE_GAME_TIME + packageName, time)
    }

    /**
     * The key is prefix + date + pkgNameGameId + uuid, with the date formatted as yyyy-MM-dd in
     * the default time zone, so the value starts again at 0 on a new day or for another account.
     * It shares its prefix with the two other last-duration key families, which differ only in
     * what follows the prefix.
     */
    fun getTodayPlayTime(pkgNameGameId: String): Long {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val currentTime = df.format(Date())
        return mmkv.getLong(
            KV_KEY_PLAY_TIME_LAST_DURATION + currentTime + pkgNameGameId + accountInfo.uuid,
            0L
        )
    }

    /**
     * Writes the same date+id+uuid key that getTodayPlayTime reads, so a value saved on one day is
     * not returned on the next.
     */
    fun saveTodayPlayTime(time: Long, pkgNameGameId: String) {
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val currentTime = df.format(Date())
        mmkv.putLong(
            KV_KEY_PLAY_TIME_LAST_DURATION + currentTime + pkgNameGameId + accountInfo.uuid,
            time
        )
            .commit()
    }

    /**
     * Per-account variant in which the uuid comes before the package, the reverse of the order in
     * today's key. A null pkgName is concatenated as the text null, so every null call shares one
     * key.
     */
    fun getLastPlayDurationByUser(pkgName: String?) =
        mmkv.getLong(KV_KEY_PLAY_TIME_LAST_DURATION + accountInfo.uuid + pkgName, 0L)

    fun saveLastPlayDurationByUser(time: Long, pkgName: String?) {
        mmkv.putLong(KV_KEY_PLAY_TIME_LAST_DURATION + accountInfo.uuid + pkgName, time)
            .commit()
    }

    fun getLastPlayDuration(packageName: String) =
        mmkv.getLong(KV_KEY_PLAY_TIME_LAST_DURATION + packageName, 0L)

    /**
     * Writes the account-independent key that getLastPlayDuration reads; unlike the ByUser pair,
     * no commit() follows the put.
     */
    fun saveLastPlayDuration(time: Long, pkgName: String?) {
        mmkv.putLong(KV_KEY_PLAY_TIME_LAST_DURATION + pkgName, time)
    }

    /**
     * Returns true while the key has never been written to analyticsGameMmkv; this class never
     * writes it.
     */
    fun isFirstLaunch(packageName: String): Boolean {
        return analyticsGameMmkv.getBoolean(KV_KEY_IS_FIRST_LAUNCH + packageName, true)
    }

    /**
     * Games launched so far; LaunchResultLifeCycle adds one per successful launch.
     */
    fun playGamesCount(): Long = mmkv.getLong("kv_play_game_count_", 0L)

    /**
     * Total play time so far; GameTimeTracker and HostDataProvider add to it.
     */
    fun playGamesAllDuration(): Long = mmkv.getLong("key_play_time_all_duration_", 0L)

    /**
     * Play time of all games on one date (yyyy-MM-dd), added to by GameTimeTracker.
     */
    fun getDatePlayTime(date: String): Long = mmkv.getLong("key_date_play_time_$date", 0L)

    fun saveDatePlayTime(time: Long, date: String) {
        mmkv.putLong("key_date_play_time_$date", time)
    }

    /**
     * Logs before the null check; a null bean returns early and leaves any earlier value for the
     * package in place.
     */
    fun saveDownloadResIdBean(packageName: String, resIdBean: ResIdBean?) {
        Timber.d("GameResBeanKV saveDownloadResIdBean:%s %s", packageName, resIdBean)
        resIdBean ?: return
        mmkv.putString(ResIdBean.EXTRA_RES_ID + packageName, GsonUtil.gson.toJson(resIdBean))
    }

    fun getDownloadResIdBean(packageName: String): ResIdBean? {
        val jsonString = mmkv.getString(ResIdBean.EXTRA_RES_ID + packageName, null)
        return GsonUtil.gsonSafeParseCollection<ResIdBean>(jsonString)
    }

    /**
     * Unlike saveDownloadResIdBean, this writes a null bean too, and Gson serializes it as the
     * text null.
     */
    fun saveLaunchResIdBean(packageName: String, resIdBean: ResIdBean?) {
        val jsonString = GsonUtil.gson.toJson(resIdBean)
        Timber.d("AnalyticsKV::saveLaunchResIdBean$packageName $jsonString")
        mmkv.putString(ResIdBean.EXTRA_RES_ID + "show" + packageName, jsonString)
    }

    fun getLaunchResIdBean(packageName: String): ResIdBean? {
        val jsonString = mmkv.getString(ResIdBean.EXTRA_RES_ID + "show" + packageName, null)
        Timber.d("AnalyticsKV::getLaunchResIdBean$packageName $jsonString")
        return GsonUtil.gsonSafeParse(jsonString)
    }

    /**
     * Uses the same EXTRA_RES_ID + show key family as saveLaunchResIdBean, so an id equal to a
     * package name reads and overwrites the same entry. A null bean is stored as an empty string,
     * which getResIdBeanByGameId turns back into null without parsing.
     */
    fun saveResIdBeanByGameId(gameId: String, resIdBean: ResIdBean?) {
        val jsonString = resIdBean?.let { GsonUtil.gson.toJson(it) } ?: ""
        mmkv.putString(ResIdBean.EXTRA_RES_ID + "show" + gameId, jsonString)
    }

    fun getResIdBeanByGameId(gameId: String): ResIdBean? {
        val mSource = mmkv.getString(ResIdBean.EXTRA_RES_ID + "show" + gameId, null)
        return if (mSource.isNullOrEmpty()) {
            null
        } else GsonUtil.gsonSafeParse(mSource)
    }

    fun saveLaunchRecordTime(time: Long, packageName: String) {
        val key = KV_KEY_LAUNCH_RECORD_TIME + packageName
        mmkv.putLong(key, time)
    }

    fun saveLaunchGameClickTime(time: Long, packageName: String) {
        val key = KV_KEY_LAUNCH_GAME_CLICK_TIME + packageName
        mmkv.putLong(key, time)
    }

    /**
     * Keeps which game an emulator package was launched for, under the key that
     * EventTracker.LaunchReporter.resolveLaunchPackage reads back.
     */
    fun saveLaunchEmulatorGamePkg(emulatorPkg: String, gameId: String, gamePkg: String) {
        mmkv.putString("launch_emulator_game_pkg_${emulatorPkg}_$gameId", gamePkg)
    }

    /**
     * Returns an empty string both when the key is absent and when the store yields null.
     */
    fun getLaunchRecordType(pkgName: String?): String {
        val key = KV_KEY_LAUNCH_RECORD_TYPE + pkgName
        return mmkv.getString(key, "") ?: ""
    }

    /**
     * KV_KEY_RECORD_TIME has no trailing underscore, so the code is appended directly; a null code
     * reads the key ending in null.
     */
    fun getUgcLocalGameTime(gameCode: String?): Long {
        return mmkv.getLong(KV_KEY_RECORD_TIME + gameCode, 0L)
    }

    /**
     * The whole crash record is one JSON object under a single key, mapping package name to crash
     * info.
     */
    fun getGameCrashRecordMap(): HashMap<String, GameCrashInfo?>? {
        val jsonString = mmkv.getString(KV_KEY_GAME_CRASH_DATA, null)
        return GsonUtil.gsonSafeParseCollection<HashMap<String, GameCrashInfo?>>(jsonString)
    }

    /**
     * Loads the whole map, puts one entry and reserializes it all, so calls must not overlap: each
     * one rewrites the map it loaded. A null crashInfo is kept as a mapped null and does not
     * remove the key.
     */
    fun saveGameCrashInfo(packageName: String, crashInfo: GameCrashInfo?) {
        var crashRecordMap = getGameCrashRecordMap()
        if (crashRecordMap == null) {
            crashRecordMap = HashMap()
        }
        crashRecordMap[packageName] = crashInfo
        mmkv.putString(KV_KEY_GAME_CRASH_DATA, GsonUtil.gson.toJson(crashRecordMap))
    }

    /**
     * Callers append a package, id, date or uuid to these prefixes, so changing one leaves values
     * already stored under the old prefix unreachable.
     */
    companion object {
        private const val KV_KEY_SINGLE_GAME_TIME = "kv_single_game_time_"
        private const val KV_KEY_RECORD_TIME = "kv_ugc_local_game_time"
        private const val KV_KEY_PLAY_TIME_LAST_DURATION = "key_play_time_last_duration_"
        private const val KV_KEY_IS_FIRST_LAUNCH = "key_is_first_"

        private const val KV_KEY_LAUNCH_GAME_CLICK_TIME = "launch_game_click_time_"
        private const val KV_KEY_LAUNCH_RECORD_TIME = "launch_record_time_"
        private const val KV_KEY_LAUNCH_RECORD_TYPE = "launch_record_type_"

        private const val KV_KEY_GAME_CRASH_DATA = "game_crash_data"
    }
}
