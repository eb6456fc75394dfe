/*
 * Shows in-game invite and friend-request notices for a game. It subscribes to an event bus for
 * invites, friend asks and match asks; each non-null event goes to a coroutine that loads the
 * launch record bean, skips local games of the local ts type, fetches app info and then, on the
 * main thread, hands a type tag, the event data and the app info to a notice interactor.
 * Friend-ask events also build a room message for the current game id and dispatch it. The
 * activity used for notices is held in a field set by lifecycle callbacks; while it is null no
 * notice is shown.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import app.elvotec.CpEventBus
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.SendRalviLiaInviteData
import com.meta.box.data.model.SendFriendAskData
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.mgs.MgsInviteData
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.MetaverseGameInfo
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ad.stub.RoomRegistry
import org.greenrobot.eventbus.Subscribe
import org.koin.core.context.GlobalContext
import timber.log.Timber

class MgsDallaVelLifecycle(
    private val metaApp: Application,
    private val isLocalGame: Boolean,
    gameInfo: MetaverseGameInfo?,
) : ActivityLifecycleBase() {
    private val gameInfo: MetaverseGameInfo? = gameInfo
    /**
     * Both services are resolved from the Koin global context on first use, not at construction.
     */
    private val appInfoService by lazy { GlobalContext.get().get<MetaApiService>() }
    private val analyticsService by lazy { GlobalContext.get().get<MetaKVStore>() }

    // 本地游戏优先按游戏 id 查询，查不到再按包名查询
    private suspend fun fetchAppInfo(localGameId: String?, packageName: String): MetaAppInfoEntity? {
        // Non-local games, or a missing id, go straight to the package-name lookup.
        if (!isLocalGame || localGameId.isNullOrEmpty()) {
            return appInfoService.fetchByPackageName(packageName)
        }
        val data = appInfoService.fetchById(localGameId).data
        // A null result or an id of 0 counts as not found and falls back to the package-name
        // lookup.
        if ((data?.id ?: 0L) > 0L) {
            return data
        }
        return appInfoService.fetchByPackageNameFallback(packageName)
    }

    private var currentActivity: Activity? = null

    override fun onActivityPreDestroyed(activity: Activity) {
        // Events are received only between start and stop. Paired with the unregister in
        // onActivityPostDestroyed.
        CpEventBus.register(this)
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        CpEventBus.unregister(this)
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = activity
    }

    private fun showDallaVel(data: Any) {
        // With no activity held, the event is dropped without a notice.
        val context = currentActivity ?: return
        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch {
            val packageName = gameInfo?.getGamePackageName() ?: context.packageName
            val localGameId = gameInfo?.getGameId()
            // Looks up the bean by game id first, then by package name, then uses an empty bean.
            val bean = localGameId?.let { analyticsService.analyticKV.getLaunchResIdBean(it) }
                ?: analyticsService.analyticKV.getLaunchResIdBean(packageName)
                ?: ResIdBean()
            // A tsType of -1 is treated as normal before the local-type check.
            val tsType = bean.tsType.let { if (it == -1L) ResIdBean.TS_TYPE_NORMAL else it }
            Timber.d("ugc_game_local  ${isLocalGame}  $tsType")
            if (isLocalGame && tsType == ResIdBean.TS_TYPE_LOCAL) {
                Timber.d("ugc_game_local")
                return@launch
            }
            val app = fetchAppInfo(localGameId, packageName)
            // Any data other than the two listed types, including SendFriendAskData, is tagged
            // "send_friend_ask".
            val type = when (data) {
                is MgsInviteData -> "unit_invite"
                is SendRalviLiaInviteData -> "send_match_ask"
                else -> "send_friend_ask"
            }
            // The interactor is called on the main dispatcher because it receives the activity
            // context.
            withContext(Dispatchers.Main) {
                GlobalContext.get().get<DallaVelInteractor>()
                    .notice(metaApp, context, null, type, data, app, isLocalGame)
            }
        }
    }

    @Subscribe
    fun onEvent(data: MgsInviteData?) {
        // Null events are ignored.
        data ?: return
        showDallaVel(data)
    }

    @Subscribe
    fun onEvent(data: SendFriendAskData?) {
        data ?: return
        showDallaVel(data)
        val mgsInteractor = GlobalContext.get().get<MgsInteractor>()
        // Falls back to an empty string when the interactor has no application.
        val content = mgsInteractor.application?.getString(R.string.mgs_request_friend, data.nickname) ?: ""
        val gameId = mgsInteractor.getGameId() ?: ""
        // 通过当前游戏构建好友申请消息并发送到房间
        val message = RoomRegistry.rooms[gameId]
            ?.buildMessage(data.nickname, data.portrait, data.uid, content, "friend_ask_room", 0)
        // With no room for the game id, nothing is dispatched, though the notice above is still
        // requested.
        if (message != null) {
            mgsInteractor.dispatchMessage(message, "friend_ask_room")
        }
    }

    @Subscribe
    fun onEvent(data: SendRalviLiaInviteData?) {
        data ?: return
        showDallaVel(data)
    }
}
