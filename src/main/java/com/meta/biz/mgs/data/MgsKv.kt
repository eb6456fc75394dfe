/*
 * Persists three lookup tables in one MMKV store, each kept as a JSON-encoded HashMap under its
 * own key: package name to game id, game id to package name, and package name to cached room info.
 * Every save takes the same path: read and decode the whole map, change one entry, then encode and
 * write the whole map back. An empty value or a null room info deletes the entry instead of
 * storing it. The two id maps are written independently, so keeping both directions in step takes
 * a call to each save method.
 */
package com.meta.biz.mgs.data

import com.google.gson.reflect.TypeToken
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.tencent.mmkv.MMKV
import logging.Logger2
import json.GsonHolder

class MgsKv {

    /**
     * All keys below live in this one named store, so any instance opened with the same ID sees
     * the same data.
     */
    val mmkv: MMKV = MMKV.mmkvWithID("id_mgs_biz")

    fun saveGameIdByPackageName(packageName: String, gameId: String) {
        // An empty package name is ignored, so no entry is ever stored under an empty key.
        if (packageName.isEmpty()) {
            return
        }
        // With nothing stored or a failed decode, this starts from an empty map, so a corrupt
        // stored value is overwritten by a map holding only this entry.
        val map = getGameIdByPackageNameMap() ?: hashMapOf()
        // Example: ("com.a", "") removes com.a, while ("com.a", "42") maps com.a to 42.
        if (gameId.isEmpty()) {
            map.remove(packageName)
        } else {
            map[packageName] = gameId
        }
        val json = GsonHolder.gson.toJson(map)
        mmkv.putString(KEY_MGS_GAME_ID_BY_PACKAGE_NAME, json)
    }

    fun getGameIdByPackageNameMap(): HashMap<String, String>? {
        // Decoding errors are logged and reported as null, which every save method treats as an
        // empty map.
        return try {
            GsonHolder.gson.fromJson(
                mmkv.getString(KEY_MGS_GAME_ID_BY_PACKAGE_NAME, ""),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }

    }

    fun getPackageNameByGameId(gameId: String): String? {
        val map = getPackageNameByGameIdMap()
        return map?.get(gameId)
    }

    fun getPackageNameByGameIdMap(): HashMap<String, String>? {
        return try {
            GsonHolder.gson.fromJson(
                mmkv.getString(KEY_MGS_PACKAGE_NAME_BY_GAME_ID, ""),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
    }

    /**
     * Keyed by game id, although the parameters come in the same order as saveGameIdByPackageName.
     */
    fun savePackageNameByGameId(packageName: String, gameId: String) {
        if (gameId.isEmpty()) {
            return
        }
        val map = getPackageNameByGameIdMap() ?: hashMapOf()
        if (packageName.isEmpty()) {
            map.remove(gameId)
        } else {
            map[gameId] = packageName
        }
        val json = GsonHolder.gson.toJson(map)
        mmkv.putString(KEY_MGS_PACKAGE_NAME_BY_GAME_ID, json)
    }

    fun getGameRoomInfoMap(): HashMap<String, MgsRoomCacheInfo>? {
        return try {
            GsonHolder.gson.fromJson(
                mmkv.getString(KEY_GAME_ROOM_INFO_MAP, ""),
                object : TypeToken<HashMap<String, MgsRoomCacheInfo>>() {}.type
            )
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
    }

    fun getRoomCacheInfo(packageName: String): MgsRoomCacheInfo? {
        val map = getGameRoomInfoMap()
        return map?.get(packageName)
    }

    fun saveGameRoomInfo(gameRoomInfoCache: MgsRoomCacheInfo?, packageName: String) {
        if (packageName.isEmpty()) {
            return
        }
        val gameRoomInfoMap = getGameRoomInfoMap() ?: hashMapOf()
        if (gameRoomInfoCache == null) {
            gameRoomInfoMap.remove(packageName)
        } else {
            gameRoomInfoMap[packageName] = gameRoomInfoCache
        }
        val json = GsonHolder.gson.toJson(gameRoomInfoMap)
        mmkv.putString(KEY_GAME_ROOM_INFO_MAP, json)
    }

    fun removeGameRoomInfo(packageName: String) {
        // The room info must be read before it is deleted, because its gameId locates the entry to
        // drop from the game-id-to-package map; with no cached room that map is left untouched,
        // and the package-to-game-id map is never changed here.
        getGameRoomInfoMap()?.get(packageName)?.let {
            getPackageNameByGameIdMap()?.let { map ->
                map.remove(it.gameId)
                mmkv.putString(KEY_MGS_PACKAGE_NAME_BY_GAME_ID, GsonHolder.gson.toJson(map))
            }
        }
        getGameRoomInfoMap()?.let { map ->
            map.remove(packageName)
            mmkv.putString(KEY_GAME_ROOM_INFO_MAP, GsonHolder.gson.toJson(map))
        }
    }

    companion object {
        private const val KEY_MGS_GAME_ID_BY_PACKAGE_NAME = "key_mgs_game_id_by_packagename"

        private const val KEY_MGS_PACKAGE_NAME_BY_GAME_ID = "key_mgs_packagename_by_game_id"


        private const val KEY_GAME_ROOM_INFO_MAP = "key_mgs_game_room_info"
    }
}
