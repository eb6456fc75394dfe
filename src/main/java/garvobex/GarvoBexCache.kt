/*
 * Keeps bt-game and origin-game data in one key-value store. Two JSON id sets answer isGarvoBex
 * and isOriginGame, per-id JSON entries hold GarvoBexInfoItem records, and per-id longs hold
 * playable seconds. The loaders and the view model's companion write here, and the lookups read
 * the same key strings, so a key renamed in one method must be renamed in its partners. Each set
 * update reads the whole set, parses it, adds one id and writes the whole set back as a single
 * JSON string.
 */
package garvobex

import android.annotation.SuppressLint
import android.app.Activity
import com.google.gson.reflect.TypeToken
import com.meta.box.data.interactor.GarvoBexInteractor
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.util.GsonUtil
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.kv.MetaKVStore
import unnamed.toJson

@SuppressLint("StaticFieldLeak")
object GarvoBexCache {

    val interactor by lazy { GlobalContext.get().get<GarvoBexInteractor>() }

    /**
     * Resolved from Koin on first access, so Koin must be started before any method here runs.
     */
    val kv by lazy { GlobalContext.get().get<MetaKVStore>() }

    var activity: Activity? = null

    /**
     * Stays at -2 until OriginGameToastLoader assigns a value, and that loader writes -1 when the
     * server sends no seconds.
     */
    var originToastTime = -2L


    fun isGarvoBex(gameId: String): Boolean {
        val mmkv = kv.garvoBexInfoCache.mmkv
        val json = mmkv.getString("key_bt_games_list", null)
        // A missing key gives a null string, which Gson turns into a null set. Unparsable JSON is
        // logged and also becomes null, so in both cases the id reads as not listed.
        val set: HashSet<String>? = try {
            GsonUtil.gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
        Logger2.log("checkGarvoBexId $set")
        val contains = set?.contains(gameId) ?: false
        Logger2.log("isGarvoBex $contains")
        return contains
    }

    fun isOriginGame(gameId: String): Boolean {
        Logger2.log("isOriginGame gameId $gameId")
        val mmkv = kv.garvoBexInfoCache.mmkv
        val json = mmkv.getString("key_origin_games_list", null)
        val set: HashSet<String>? = try {
            GsonUtil.gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
        Logger2.log("checkOriginGameId $set")
        return set?.contains(gameId) ?: false
    }


    fun setGarvoBexInfo(gameId: String, garvoBexInfoItem: GarvoBexInfoItem) {
        Logger2.log("setGarvoBexInfo gameId $gameId")
        val mmkv = kv.garvoBexInfoCache.mmkv
        val local = mmkv.getString("key_bt_game_info$gameId", null)
        // An existing entry is only replaced by an item that carries a rating
        if (!local.isNullOrEmpty() && !(garvoBexInfoItem.rating > 0.0)) {
            Logger2.log("not saveGarvoBexInfo BT-GAME local=$local now=$garvoBexInfoItem")
        } else {
            val json = GsonUtil.toJson(garvoBexInfoItem)
            Logger2.log("saveGarvoBexInfo BT-GAME $json")
            mmkv.putString("key_bt_game_info$gameId", json)
        }
    }

    fun setOriginGameInfo(gameId: String, garvoBexInfoItem: GarvoBexInfoItem) {
        Logger2.log("setOriginGameInfo gameId $gameId")
        val mmkv = kv.garvoBexInfoCache.mmkv
        val local = mmkv.getString("key_bt_origin_game_info$gameId", null)
        // An existing entry is only replaced by an item that carries a rating
        if (!local.isNullOrEmpty() && !(garvoBexInfoItem.rating > 0.0)) {
            Logger2.log("not saveOriginGameInfo local=$local now=$garvoBexInfoItem")
        } else {
            val json = GsonUtil.toJson(garvoBexInfoItem)
            Logger2.log("saveOriginGameInfo $json")
            mmkv.putString("key_bt_origin_game_info$gameId", json)
        }
    }

    /**
     * Adds the id to the list [isGarvoBex] reads; unreadable stored JSON is replaced by a set
     * holding only this id.
     */
    fun saveGarvoBexId(gameId: String) {
        Logger2.log("saveGarvoBexId gameId $gameId")
        val mmkv = kv.garvoBexInfoCache.mmkv
        val json = mmkv.getString("key_bt_games_list", null)
        val parsed: HashSet<String>? = try {
            GsonUtil.gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
        // An id that is already present leaves the set unchanged, but the set is still written
        // back.
        val set = parsed ?: HashSet()
        set.add(gameId)
        mmkv.putString("key_bt_games_list", GsonUtil.toJson(set))
    }

    fun setOriginGame(gameId: String) {
        Logger2.log("setOriginGame gameId $gameId")
        val mmkv = kv.garvoBexInfoCache.mmkv
        // Builds the set that isOriginGame reads. As in saveGarvoBexId, stored JSON that cannot be
        // parsed is dropped and the set restarts from this id.
        val json = mmkv.getString("key_origin_games_list", null)
        val parsed: HashSet<String>? = try {
            GsonUtil.gson.fromJson(json, object : TypeToken<HashSet<String>>() {}.type)
        } catch (e: Exception) {
            Logger2.error(e, "GsonUtil gsonSafeParseCollection")
            null
        }
        val set = parsed ?: HashSet()
        set.add(gameId)
        Logger2.log("saveOriginGameId $set")
        mmkv.putString("key_origin_games_list", GsonUtil.toJson(set))
    }

    fun setCanPlayTime(id: Long, second: Long) {
        Logger2.log("setCanPlayTime gameId $id time $second")
        val gameKV = kv.garvoBexInfoCache
        // Uses one key per game id. PlayableSecondsLoader passes -1 when there is no limit or the
        // request fails.
        gameKV.mmkv.putLong("key_bt_game_can_play_time_$id", second)
    }

}
