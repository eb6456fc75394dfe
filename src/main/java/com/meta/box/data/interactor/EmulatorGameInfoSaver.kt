/*
 * Fetches app info for a package and, when the repository returns data, stores it as JSON in MMKV
 * under a key built from gameKey and in the interactor's in-memory cache.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.GsonUtil
import timber.log.Timber

class EmulatorGameInfoSaver(
    private val interactor: EmulatorGameInteractor,
    private val pkgName: String,
    private val gameKey: String
) {
    suspend fun save() {
        val result = interactor.metaRepository.getMetaAppInfo(pkgName)
        // A null result or null data returns early, so neither the MMKV entry nor the cache is
        // written.
        val data = result?.data ?: return
        interactor.metaKv.miscKv.mmkv.putString(
            "key_emulator_game_info_prefix_$gameKey",
            GsonUtil.safeToJson(data, ""))
        interactor.gameInfoCache[gameKey] = data
        Timber.i("gameinfo.......$data")
    }
}
