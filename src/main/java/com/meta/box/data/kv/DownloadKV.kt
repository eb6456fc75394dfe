/*
 * Stores download bookkeeping in one MMKV instance: a ROM download id, per-package timestamps and
 * counts, a user-stopped flag, a started-download set and the active task list. Through MetaKv,
 * getKv exposes the store so the kvProperty delegates persist there as well. Lists, sets and maps
 * are kept as Gson JSON strings and parsed back with GsonUtil's safe parsers, with null or empty
 * fallbacks. Timestamp maps come in two families per package and related flag, a per-attempt key
 * and a _forever key, and each family has its own reader and writer.
 */
package com.meta.box.data.kv

import app.kv.MetaKVStore
import com.meta.box.data.model.download.ActiveDownloadTask
import com.meta.box.util.GsonUtil
import com.tencent.mmkv.MMKV

@Suppress("KDocMissingDocumentation")
class DownloadKV(
    val mmkv: MMKV,
    private val metaKV: MetaKVStore,
) : MetaKv {

    override fun getKv() = mmkv

    /**
     * Reads as -1 until a ROM download id has been stored.
     */
    var lastEmulatorRomDownloadId: Long by kvProperty("key_last_download_rom_key", -1L)

    var outsidePermissionTimes: Long by kvProperty(0L)

    /**
     * Reads the key that saveLastDownloadStateTimestamp writes: prefix + ver + _ + pkg + _ + uuid,
     * with a null pkg becoming an empty segment. The value is the wall-clock time of that save, or
     * 0 if there was none.
     */
    fun getLastDownloadStateTimestamp(ver: Long, pkg: String?) =
        getKv().getLong(
            "key_last_download_state_timestamp_prefix_" + ver + "_" + (pkg
                ?: "") + "_" + metaKV.accountStore.uuid,
            0L
        )

    /**
     * The timestamp argument only names the key, and the stored value is
     * System.currentTimeMillis(). Example: saving with 5 and "a" under uuid u writes key
     * ..._prefix_5_a_u = now, which getLastDownloadStateTimestamp(5, "a") returns.
     */
    fun saveLastDownloadStateTimestamp(timestamp: Long, pkg: String?) {
        getKv().putLong(
            "key_last_download_state_timestamp_prefix_" + timestamp + "_" + (pkg
                ?: "") + "_" + metaKV.accountStore.uuid,
            System.currentTimeMillis()
        )
    }

    /**
     * 保存下载游戏时间戳记录
     */
    fun saveDownloadGameTimestamp(
        isRelated: Boolean,
        packageName: String,
        downloadInfoMap: HashMap<String?, String>?
    ) {
        getKv().putString(
            "download_game_timestamp_" + packageName + "_" + isRelated,
            GsonUtil.gson.toJson(downloadInfoMap)
        )
    }

    /** How many times the game's package was recorded as downloaded; 0 when never. */
    fun getDownloadCount(gameId: Long, packageName: String): Int =
        getKv().getInt("key_download_count_${gameId}_$packageName", 0)

    /** Records the game's package as downloaded once more. */
    fun setDownloadCount(gameId: Long, packageName: String) {
        // Increments by reading and then writing, so a stored count of 2 becomes 3, and an absent
        // one becomes 1.
        getKv().putInt("key_download_count_${gameId}_$packageName", getDownloadCount(gameId, packageName) + 1)
    }

    /**
     * Writes the set back even when none was stored, so the key then holds an empty JSON array.
     */
    fun removeStartDownloadGame(packageName: String) {
        val startDownloadSet = getStartDownloadSet() ?: mutableSetOf()
        val sGameIdKey = "start_download_game_set"
        startDownloadSet.remove(packageName)
        getKv().putString(sGameIdKey, GsonUtil.gson.toJson(startDownloadSet))
    }

    fun getStartDownloadSet(): LinkedHashSet<String>? {
        val sJsonKey = "start_download_game_set"
        val sJson: String? = getKv().getString(sJsonKey, null)
        return GsonUtil.gsonSafeParseCollection(sJson)
    }

    /**
     * Reads the _forever map written by saveForeverDownloadGameTimestamp and returns a new empty
     * map in place of null, so a caller can add entries and save it back.
     */
    fun getNewDownloadMap(packageName: String, isRelated: Boolean): HashMap<String, String> {
        val sJsonKey = "download_game_timestamp_$packageName" + "_" + isRelated + "_forever"
        val sJson: String? = getKv().getString(sJsonKey, null)
        return GsonUtil.gsonSafeParseCollection<HashMap<String, String>>(sJson) ?: HashMap()
    }

    /**
     * The per-attempt map saved by [saveDownloadGameTimestamp], or null when none is saved.
     */
    fun getDownloadTimestamp(packageName: String, isRelated: Boolean): HashMap<String, String>? {
        val sJson: String? = getKv().getString("download_game_timestamp_" + packageName + "_" + isRelated, null)
        return GsonUtil.gsonSafeParseCollection<HashMap<String, String>>(sJson)
    }

    fun saveForeverDownloadGameTimestamp(
        isRelated: Boolean,
        packageName: String,
        downloadInfoMap: HashMap<String, String>?
    ) {
        getKv().putString(
            "download_game_timestamp_" + packageName + "_" + isRelated + "_forever",
            GsonUtil.gson.toJson(downloadInfoMap)
        )
    }

    /**
     * An absent key reads as an empty string; whenever parsing yields null, an empty list is
     * returned.
     */
    fun getActiveDownloadTaskList(): List<ActiveDownloadTask> {
        return GsonUtil.gsonSafeParseCollection(getKv().getString(KEY_ACTIVE_DOWNLOAD_TASK_LIST, ""))
            ?: emptyList()
    }

    /**
     * safeToJson falls back to an empty string when serialization fails, and the reader's fallback
     * turns an unparsable value into an empty list.
     */
    fun saveActiveDownloadTaskList(activeDownloadTaskList: List<ActiveDownloadTask>?) {
        getKv().putString(
            KEY_ACTIVE_DOWNLOAD_TASK_LIST,
            GsonUtil.safeToJson(activeDownloadTaskList, "")
        )
    }

    fun saveDownloadStoppedByUser(packageName: String, stop: Boolean) {
        getKv().putBoolean("key_download_stop_by_user_prefix_$packageName", stop)
    }

    companion object {
        private const val KEY_ACTIVE_DOWNLOAD_TASK_LIST = "key_active_download_task_list"
    }
}
