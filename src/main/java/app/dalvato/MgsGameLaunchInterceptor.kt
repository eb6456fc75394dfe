/*
 * Records a game launch and always lets it proceed: every return path yields false with the
 * unchanged bundle. The real work happens only for MGS launches with a non-empty room id. In that
 * case it calls MgsState.mgsRepository.cacheUserToken, stores an MgsGameConfigData keyed by room
 * id through mgsApi, and then reports launch analytics. Koin injects the dependencies lazily, on
 * first access.
 */
package app.dalvato

import android.os.Bundle
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.im.ImAnalytics
import app.interceptor.ActionHandler
import app.kv.MetaKVStore
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.mgs.MgsGameConfigData
import mgs.event.MgsState
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * MGS 游戏启动拦截回调
 * 启动 MGS 游戏时记录配置与埋点，不拦截启动
 */
internal class MgsGameLaunchInterceptor : ActionHandler, KoinComponent {

    private val interactor: AccountInteractor by inject()
    private val helper: MetaApiService by inject()
    private val mgsApi: MetaKVStore by inject()

    override fun createResult(
        roomId: String,
        gameId: String,
        bundle: Bundle,
    ): Pair<Boolean, Bundle?> {
        // An empty room id skips caching and tracking entirely.
        if (roomId.isEmpty()) return false to bundle
        // A missing isMgs key reads as false, which takes the early return below.
        val isMgs = bundle.getBoolean("isMgs")
        val gameName = bundle.getString("gamename")
        if (!isMgs) return false to bundle
        MgsState.mgsRepository.cacheUserToken(roomId, gameId)
        mgsApi.mgsKV.putMgsGameConfig(MgsGameConfigData(gameId), roomId)
        ImAnalytics.instance.track("launch_game")
        // This is null when no room cache exists for this room id.
        val source = MgsState.mgsKv.getRoomCacheInfo(roomId)?.source
        EventTracker.trackWithPairs(
            EventCatalog.launchGameEvent,
            "gameName" to (gameName ?: ""),
            "gameId" to gameId,
            "login_type" to if (interactor.isLoggedIn()) "user_type_user" else "user_type_visitor",
            "source" to (source.takeIf { !it.isNullOrEmpty() } ?: "source_game_detail"),
        )
        return false to bundle
    }
}
