/*
 * Exposes bt-game results to the UI. Each public load method starts one loader in viewModelScope,
 * so that work is cancelled when the view model is cleared. The loaders receive the view model
 * itself, call its repository, post to its LiveData and also write GarvoBexCache. The companion
 * functions need no instance: they turn a MetaAppInfoEntity into a cached GarvoBexInfoItem or
 * patch a cached rating.
 */
package garvobex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.GsonUtil
import app.util6.AppraiseLiveData
import logging.Logger2
import unnamed.toJson

class GarvoBexViewModel(
    metaRepository: MetaApiService,
) : ViewModel() {

    val repository = metaRepository
    /**
     * Posted by PlayableSecondsLoader on each successful response, even when no limit applies, and
     * the value may be null.
     */
    val playableSeconds = AppraiseLiveData<Long?>()
    val originToastSeconds = AppraiseLiveData<Long>()
    /**
     * OriginGameBtListLoader writes this with .value, which needs the main thread; viewModelScope
     * runs on the main dispatcher, so that holds. The UI reads it through garvoBexListView.
     */
    val garvoBexList = MutableLiveData<Pair<MetaAppInfoEntity, MutableList<GarvoBexInfoItem>?>>()
    val garvoBexListView: LiveData<Pair<MetaAppInfoEntity, MutableList<GarvoBexInfoItem>?>> = garvoBexList
    val canPlaySeconds = AppraiseLiveData<Long>()
    val canPlayView: LiveData<Long> = canPlaySeconds
    /**
     * Observed by GameDetailFragment (ResumeLaunchObserver, which hands the value on as the login
     * state). Nothing posts it, so the observer stays idle.
     */
    val subscribeStatus: LiveData<Boolean> = MutableLiveData()

    /** The seconds this bt game may still be played; [packageName] is not sent. */
    fun getPlayableSeconds(gameId: Long, packageName: String) {
        viewModelScope.launch { PlayableSecondsLoader(gameId, this@GarvoBexViewModel).load() }
    }

    /** The bt games of an origin game, cached with it. */
    fun queryUserBtData(entity: MetaAppInfoEntity) {
        viewModelScope.launch { OriginGameBtListLoader(entity, this@GarvoBexViewModel).load() }
    }

    /** When the origin game's toast about bt games shows. */
    fun originToastsLoad(gameId: Long) {
        viewModelScope.launch { OriginGameToastLoader(gameId, this@GarvoBexViewModel).load() }
    }


    companion object {

        /**
         * The item's name falls back from displayName to appName to an empty string, and its
         * second field is null. Whether it is stored follows setGarvoBexInfo's rating rule.
         */
        fun saveGarvoBexInfo(starApp: MetaAppInfoEntity) {
            val garvoBexInfoItem = GarvoBexInfoItem(
                starApp.id,
                null,
                starApp.displayName ?: (starApp.appName ?: ""),
                starApp.iconUrl ?: "",
                starApp.packageName,
                starApp.rating,
            )
            GarvoBexCache.setGarvoBexInfo(starApp.id.toString(), garvoBexInfoItem)
        }

        fun saveOriginGameInfo(originApp: MetaAppInfoEntity) {
            val garvoBexInfoItem = GarvoBexInfoItem(
                originApp.id,
                null,
                originApp.displayName ?: (originApp.appName ?: ""),
                originApp.iconUrl ?: "",
                originApp.packageName,
                originApp.rating,
            )
            GarvoBexCache.setOriginGameInfo(originApp.id.toString(), garvoBexInfoItem)
        }

        fun updateOriginGameRating(id: Long, rating: Double) {
            val gameId = id.toString()
            val logger = Logger2
            logger.log("updateOriginGameRatingInfo gameId $gameId")
            val gameKV = GarvoBexCache.kv.garvoBexInfoCache
            // A zero rating never changes the entry, and it returns before the store is read.
            if (rating == 0.0) return
            val mmkv = gameKV.mmkv
            val info = mmkv.getString("key_bt_origin_game_info$gameId", null)
            logger.log("updateOriginGameRatingInfo $info $rating")
            // Only an existing origin entry is patched; this method never creates one.
            if (info.isNullOrEmpty()) return
            val bean = try {
                GsonUtil.gson.fromJson(info, GarvoBexInfoItem::class.java)
            } catch (e: Exception) {
                Logger2.error(e, "GsonUtil gsonSafeParse")
                null
            }
            // Example: a stored 3.0 and a new 4.0 rewrite the entry with 4.0, while a stored 4.0
            // writes nothing. An entry that cannot be parsed is left as it is.
            if (bean != null && bean.rating != rating) {
                bean.rating = rating
                logger.log("updateOriginGameRatingInfo ${GsonUtil.toJson(bean)}")
                mmkv.putString("key_bt_origin_game_info$gameId", GsonUtil.toJson(bean))
            }
        }
    }
}
