/*
 * Keeps the current role game's room id and shared loading state in one process-wide object. It
 * holds feature requests until role data reports ready, turns share messages into event-bus posts,
 * and starts games from the host process. roomId is read from tsKV when the object is first used
 * and written back by setRoomId. notifyListeners and newStartGameFromHostProcess act only when the
 * given id equals roomId. resetLoadStatus sets roleUserDataLiveData to true, and callWhenReady
 * then waits for it to turn false before it sends a request.
 */
package com.meta.box.function.editor

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.navigation.fragment.NavHostFragment
import collect.immutable.sendForResult
import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.GameTransformPlatform
import com.meta.biz.ugc.model.TGameFeatMsg
import com.meta.box.data.model.DevEnvType
import com.meta.box.data.model.event.share.ShareRoleScreenshotEvent
import com.meta.box.data.model.event.share.ShareUgcPublishEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.mgs.MgsGameConfigData
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.MetaVerseCallbackRegistry
import com.meta.box.ui.main.MainActivity
import app.elvotec.CpEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.kv.MetaKVStore
import app.metaverse.launch.TSLaunchParams
import app.launch2.TSLaunch
import app.lifecycle5.MetaVerseLoader
import logging.Logger2
import mgs.event.MgsState
import okhttp3.internal.toLongOrDefault
import org.koin.core.context.GlobalContext
import app.protocol.BridgeProtocols
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 编辑器游戏交互助手
 */
object EditorGameInteractHelper {

    /* 当前游戏 id */
    var roomId = ""

    var categoryId = 1
    /**
     * Changed only by setCategoryAndPackage, which keeps the old value when pkg is null.
     */
    var pendingPackage = ""

    var isDataReady = false

    /* 游戏转换状态监听器 */
    private val listeners = mutableSetOf<ChoiceMoreAdapter>()

    /* 就绪回调 */
    var readyCallback: (() -> Unit)? = null

    /* 角色状态回调 */
    var roleStateCallback: ((isGettingReady: Boolean) -> Unit)? = null

    /* 分享信息 */
    var shareInfo: GameDetailShareInfo? = null

    /**
     * Private and writable here; callers only get the read-only isLoadingLiveData view below.
     */
    private val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val isLoadingLiveData: LiveData<Boolean> get() = loadingLiveData
    val roleUserDataFlow: MutableSharedFlow<Boolean> by lazy { MutableSharedFlow() }
    /**
     * callWhenReady reads only this LiveData, not roleUserDataFlow, so it must be updated to
     * release waiting requests.
     */
    val roleUserDataLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val loadStatusFlag: AtomicBoolean by lazy { AtomicBoolean(false) }

    /* 协程作用域 */
    private val scopeLazy: CoroutineScope by lazy { MainScope() }

    /* 延迟初始化的依赖 */
    private val repositoryLazy: MetaKVStore by lazy {
        // Resolved from the global Koin container on first access, so Koin must already be started
        // before this object is first touched.
        GlobalContext.get().get<MetaKVStore>()
    }
    val metaRepository get() = repositoryLazy

    private val launcherLazy: TSLaunch by lazy { TSLaunch() }

    // ====== 就绪回调判断 ======

    fun callWhenReady(
        scope: CoroutineScope,
        request: TGameFeatMsg,
        timeout: Long,
        gettingReadyCallback: () -> Unit,
        showExpectGiftPopupCallback: () -> Unit,
        sendMessageCallback: () -> Unit,
    ) {
        // A null value (never set) counts as not ready, the same as true; only an explicit false
        // sends at once.
        if (roleUserDataLiveData.value != false) {
            // A non-empty status text shows the popup and drops the request: nothing is sent on
            // this path.
            if (!MetaVerseCallbackRegistry.statusText.value.isNullOrEmpty()) {
                showExpectGiftPopupCallback()
            } else {
                gettingReadyCallback()
                // Runs in the caller's scope, so cancelling that scope also cancels the wait and
                // the send.
                scope.launch {
                    // 等待角色数据变为 false，超时则回调
                    val data = withTimeoutOrNull(timeout) {
                        // asFlow first emits the current value, then later changes; the first
                        // false ends the wait.
                        roleUserDataLiveData.asFlow().distinctUntilChanged().filter { it == false }.first()
                    }
                    // Null means the timeout ran out before a false arrived, so the request is
                    // replaced by sendMessageCallback.
                    if (data == null) {
                        sendMessageCallback()
                    } else {
                        Logger2.d("checkcheck_child, roleUserDataLiveData, $data")
                        sendForResult(BridgeProtocols.BRIDGE_GAME_FEATURE, request)
                    }
                }
            }
        } else {
            Logger2.d("checkcheck_child, roleUserDataLiveData.value == false")
            gettingReadyCallback()
            sendForResult(BridgeProtocols.BRIDGE_GAME_FEATURE, request)
        }
    }

    // ====== 分享消息拦截 ======

    /**
     * 只处理分享相关的消息，其他消息不做任何处理
     */
    fun handleShareMessage(msg: GameCommonFeature) {
        // Messages whose feature is not "share" return here; share pairs other than the two below
        // fall through and do nothing.
        when (val scenePair = msg.takeIf { it.feature == "share" }?.toModuleScenePair() ?: return) {
            "ugc" to "publish" -> {
                // A gameId that is not a number becomes 0, for example "abc" posts room 0.
                val roomId = msg.gameId.toLongOrDefault(0L)
                CpEventBus.post(ShareUgcPublishEvent(roomId))
            }
            "role" to "screenshot" -> {
                // Missing params, or screenshots that are not a list, drop the message with no
                // event posted.
                val params = msg.params ?: return
                @Suppress("UNCHECKED_CAST")
                val screenshots = params["screenshots"] as? List<String> ?: return
                val roleId = params["roleId"] as? String
                // A missing or non-Boolean flag means the uuid is not shown.
                val isShowUuid = params["isShowUuid"] as? Boolean ?: false
                CpEventBus.post(
                    ShareRoleScreenshotEvent(
                        msg.gameId, screenshots, roleId, isShowUuid
                    )
                )
            }
        }
    }

    // ====== 消息转发 ======

    fun notifyListeners(app: Context, gameTransform: RoleGameTransform) {
        // Transforms for any game other than the current roomId are ignored.
        if (TextUtils.equals(roomId, gameTransform.gameId)) {
            listeners.forEach { it.onGameTransform(gameTransform) }
        }
    }

    // ====== 公开工具方法 ======

    fun isOnlineEnv(): Boolean {
        return metaRepository.gameStore.getCurDevEnvType() == DevEnvType.Online
    }

    /** 新协程启动游戏 */
    fun newStartGameFromHostProcess(
        context: Context,
        currentGameId: String,
        gameId: String,
        roomIdFromCp: String,
        inviteOpenId: String,
        type: Int,
        gamePkg: String,
    ) {
        // Requests for any game other than the current room are ignored before a coroutine is
        // started.
        if (!TextUtils.equals(currentGameId, roomId)) return
        scopeLazy.launch {
            // Called on the main scope before the launch work, whatever the type.
            readyCallback?.invoke()
            when (type) {
                // Other type values skip the launch but still reach the notification at the end.
                1, 2 -> {
                    if (!TextUtils.isEmpty(gameId)) {
                        MgsState.mgsRepository.cacheUserToken(gamePkg, gameId)
                        metaRepository.mgsKV.putMgsGameConfig(MgsGameConfigData(gameId), gamePkg)

                        // A non-numeric gameId throws NumberFormatException here, inside the
                        // coroutine, and the notification below is then not reached.
                        val realId = gameId.toLong()
                        val appInfoEntity = MetaAppInfoEntity(
                            id = realId,
                            packageName = gamePkg,
                            displayName = "",
                            appVersionCode = 1L,
                            resType = "METAVERSE"
                        )
                        val params = TSLaunchParams(appInfoEntity)
                        params.roomId = roomIdFromCp
                        params.defaultGameId = inviteOpenId
                        params.resIdBean =
                            ResIdBean().setGameId(gameId).setCategoryID(7101)
                        launcherLazy.launch(context, params)
                    }
                }
            }
            // Because roomId matched currentGameId above, this passes the id check in
            // notifyListeners unless roomId changed in the meantime.
            notifyListeners(context, RoleGameTransform(roomId, "1", 1))
        }
    }

    /** 注册游戏编辑观察者 */
    fun registerMainActivity(fragment: NavHostFragment, mainActivity: MainActivity) {
        val observer = RoleGameEditObserver(fragment, mainActivity)
        // The observer callback is tied to the RESUMED state of the activity's lifecycle.
        ObserverCallbacksImpl<RoleGameEditObserver>(mainActivity).addCallback(Lifecycle.State.RESUMED, observer)
        mainActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {})
    }

    /** 创建游戏埋点参数 */
    fun createResIdBean(category: Int, gameId: String): ResIdBean {
        val resIdBean = ResIdBean().setGameId(gameId).setCategoryID(category)
        // Stored under the gameId so a later lookup by the same id finds this bean; the same
        // instance is returned.
        metaRepository.analyticKV.saveResIdBeanByGameId(gameId, resIdBean)
        return resIdBean
    }

    /** 上报游戏转换状态 */
    fun reportGameTransformStatus(status: String) {
        // When the loader is unavailable the status is dropped, not queued.
        if (MetaVerseLoader.available()) {
            sendForResult(
                BridgeProtocols.GAME_TRANSFORM,
                GameTransformPlatform().apply {
                    this.gameId = roomId
                    this.status = status
                }
            )
        }
    }

    fun setRoomId(id: Long) {
        // Zero maps to an empty string, for example 42 gives "42" and 0 gives "".
        roomId = if (id != 0L) id.toString() else ""
        // Persisted so the init block restores the same room the next time the object is created.
        metaRepository.tsKV.roleGameId = roomId
    }

    fun setCategoryAndPackage(category: Int = 1, pkg: String? = null) {
        categoryId = category
        if (pkg != null) pendingPackage = pkg
    }

    /**
     * Suspends because emit on a default MutableSharedFlow waits until every current subscriber
     * takes the value; the LiveData setters need the main thread.
     */
    suspend fun resetLoadStatus() {
        loadStatusFlag.set(false)
        roleUserDataLiveData.value = true
        roleUserDataFlow.emit(true)
        loadingLiveData.value = true
    }

    init {
        // Runs on first access of the object, after the property initializers, so it also triggers
        // the Koin lookup.
        roomId = metaRepository.tsKV.roleGameId
    }
}
