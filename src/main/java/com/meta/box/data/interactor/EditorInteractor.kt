/*
 * Holds editor state: the UGC game config as LiveData, a cached plaza game entity, test game ids
 * from the key-value store, and the meta mode icon flag. launchLoad hands this instance to
 * EditorGameConfigFetcher on GlobalScope. getPlazaInfo depends on a config already being present
 * to find the plaza game id.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.MutableLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameConfig
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import repository.GameRepository

class EditorInteractor(val metaRepository: GameRepository, private val metaKV: MetaKVStore) {

    companion object {
        /**
         * A result is posted only when its data differs from the current data, or when the current
         * data is null and the result is not. Example: current null with a result wrapping null
         * data (such as a failure) is posted, while current C with result data C is skipped.
         * postValue applies later on the main thread, so quick successive calls compare against
         * the older value.
         */
        fun EditorInteractor.updateUgcConfig(result: DataResult<UgcGameConfig>?) {
            val ugcConfigLiveData: MutableLiveData<DataResult<UgcGameConfig>> = this.ugcConfigLiveData
            val oldData = ugcConfigLiveData.value?.data
            val newData = result?.data
            //相同的数据直接不更新
            if (oldData != newData || (ugcConfigLiveData.value?.data == null && result != null)) {
                ugcConfigLiveData.postValue(result)
            }
        }
    }

    private var plazaInfo: MetaAppInfoEntity? = null
    private val plazaInfoLive by lazy { MutableLiveData<DataResult<MetaAppInfoEntity>>() }

    private val ugcConfigLiveLazy = lazy { MutableLiveData<DataResult<UgcGameConfig>>() }

    /**
     * Reading value forces the lazy during construction, so the LiveData exists from the start.
     */
    val ugcConfigLiveData: MutableLiveData<DataResult<UgcGameConfig>> = ugcConfigLiveLazy.value

    /**
     * Read from tsKV once, on first access, so later changes in the store are not seen.
     */
    val testViewGameId by lazy { metaKV.tsKV.testViewGameId }

    val testPlazaGameId by lazy { metaKV.tsKV.testPlazaGameId }

    /**
     * The avatar (role view) game's id from the UGC config, as AvatarGameLoader loads it; null
     * while no config has arrived.
     */
    val avatarGameId: String?
        get() = ugcConfigLiveData.value?.data?.roleViewGameId?.toString()

    /**
     * The toggle and engine support are evaluated once, on first use.
     */
    private val showBuildEntrance by lazy { PandoraToggle.isShowBuildEntrance && MetaVerseLoader.isSupport }

    /** Whether the editor square may show the meta mode icon: the build entrance is on and the engine is supported. */
    val openMetaModeIcon: MutableLiveData<Boolean> by lazy { MutableLiveData(showBuildEntrance) }

    init {
        val hideRoleMask = this.metaKV.tsKV.debugHideRoleMask
    }

    fun launchLoad() {
        // The coroutine runs on GlobalScope, so it is not cancelled with any screen.
        GlobalScope.launch { EditorGameConfigFetcher(this@EditorInteractor).run() }
    }

    /**
     * A null id gives null. If fetchAppInfo returns null, fails, or succeeds with null data, this
     * falls back to fetchAppInfoByString with the id as a decimal string and returns its data,
     * which may be null.
     */
    suspend fun fetchMetaAppInfo(gameId: Long?): MetaAppInfoEntity? {
        if (gameId == null) {
            return null
        }
        val resultInfo = metaRepository.fetchAppInfo(gameId)
        if (resultInfo != null && resultInfo.isSuccess) {
            val appInfo = resultInfo.data
            if (resultInfo.data != null) {
                return appInfo
            } else {
                return metaRepository.fetchAppInfoByString(gameId.toString()).data
            }
        } else {
            return metaRepository.fetchAppInfoByString(gameId.toString()).data
        }
    }

    /**
     * Only a non-null entity is cached, so a call made before the config arrives returns null and
     * a later call fetches again.
     */
    suspend fun getPlazaInfo(): MetaAppInfoEntity? {
        if (plazaInfo != null) {
            return plazaInfo
        }
        val gameId = ugcConfigLiveData.value?.data?.plazaGameId
        plazaInfo = fetchMetaAppInfo(gameId)
        return plazaInfo
    }
}
