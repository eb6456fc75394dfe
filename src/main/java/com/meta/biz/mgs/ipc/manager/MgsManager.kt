/*
 * Turns JSON requests from a game into actions, where each public entry point takes a JSON string
 * and a callback that receives a string answer. Most entry points first parse the JSON into a
 * request model with Gson through parseCpError, which answers INVALID_PARAMETER itself when
 * parsing throws. Longer operations are then launched on the manager's own coroutine scope and
 * handed to helper coroutines or helper classes that receive the manager itself. Display-related
 * operations instead wrap the request in an MgsResult, serialize it and post an MgsGameNoticeEvent
 * on CpEventBus, then answer success at once. Requests that omit gameId fall back to the
 * package-name map held in MgsState.mgsKv.
 */
package com.meta.biz.mgs.ipc.manager

import androidx.annotation.Keep
import com.meta.biz.mgs.data.model.LogBean
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.MgsAnalyticsBean
import com.meta.biz.mgs.data.model.MgsError
import com.meta.biz.mgs.data.model.MgsGameInitConfigEvent
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsMuteAudioRequest
import com.meta.biz.mgs.data.model.request.MgsSearchRoomRequest
import com.meta.biz.mgs.data.model.request.MgsShareScreenshot
import com.meta.biz.mgs.data.model.request.MgsShortCutRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.biz.mgs.data.model.request.MgsUserRequest
import app.elvotec.CpEventBus
import app.lifecycle5.MetaVerseResponses
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.actionErrorInvoke
import app.util4.CommonUtils.Companion.actionInvoke
import app.mgs.repo.MgsRepository
import com.meta.box.util.GsonUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import mgs.event.MgsState
import timber.log.Timber

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so it can still
 * be found under these names at runtime.
 */
@Keep
class MgsManager : CoroutineScope {

    companion object {
        const val TAG = "KaiRoe_MgsManager"
    }

    /**
     * Every coroutine launched through this scope becomes a child of this job, so cancelling the
     * job cancels all pending requests at once.
     */
    private var job = CommonUtils.createJob()
    /**
     * The context is rebuilt on every access: the main dispatcher, the shared job, and a fresh
     * handler that discards any exception a launched coroutine throws instead of passing it to the
     * thread's default handler.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job + CoroutineExceptionHandler { _, _ -> }

    /**
     * Created on first access by invoking MgsCoroutineScopeProvider, then reused for as long as
     * this manager lives.
     */
    val repository: MgsRepository by lazy(MgsCoroutineScopeProvider)

    /**
     * Parses the game's request; a request that does not parse answers INVALID_PARAMETER and gives null.
     */
    private inline fun <reified T> parseCpError(json: String, noinline action: (String) -> Unit): T? {
        // The reified type lets T::class.java name the concrete request model, so one helper
        // serves every request type.
        return try {
            GsonUtil.gson.fromJson(json, T::class.java)
        } catch (e: Throwable) {
            // Catching Throwable covers Gson syntax and type-mismatch errors alike, and each of
            // them becomes the same INVALID_PARAMETER answer.
            Timber.tag("Dev_MgsResultUtil").e("checkCpError : $e")
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
            null
        }
    }

    /** Answers success with no data. */
    private fun invokeWithResult(action: (String) -> Unit) {
        action(MetaVerseResponses.successResponse())
    }

    /**
     * The JSONObject constructor runs outside any try, so a jsonParam that is not a JSON object
     * throws JSONException to the caller instead of producing an answer.
     */
    @Throws(JSONException::class)
    fun initConfig(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("initConfig")
        val jsonObject = JSONObject(jsonParam)
        // optString gives an empty string for an absent key, which is what the emptiness check
        // below relies on.
        val gameId = jsonObject.optString("initGameId")
        val packageName = jsonObject.optString("initPackageName")
        val apiKey = jsonObject.optString("initApiKey")

        // Example: {"initGameId":"g","initPackageName":"p"} has no initApiKey, so apiKey is empty,
        // the game receives "initConfig fail" and no config event is posted.
        if (gameId.isEmpty() || packageName.isEmpty() || apiKey.isEmpty()) {
            actionInvoke("initConfig fail", action)
            return
        }

        Timber.tag(TAG)
            .d("sendNoticeEvent initConfig --- gameId: $gameId, packageName: $packageName")

        // The success answer is sent before the config event is posted on the bus.
        actionInvoke("initConfig success", action)
        if (packageName.isNotEmpty() && gameId.isNotEmpty() && apiKey.isNotEmpty()) {
            CpEventBus.post(MgsGameInitConfigEvent(packageName, gameId, apiKey))
        }
    }

    /**
     * The answer is a fixed number; jsonParam is read only for logging.
     */
    fun getMgsVersionCode(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("getMgsVersion --> json: $jsonParam")
        val data = 20300
        actionInvoke(data, action)
    }

    fun login(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("login --> json: $jsonParam")
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return
        // This call resolves to a login overload that takes the parsed request, not to this
        // method, and it runs on the main dispatcher.
        launch {
            login(request, action)
        }
    }

    fun shareScreenshot(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("shareScreenshot --> json: $jsonParam")
        val request = parseCpError<MgsShareScreenshot>(jsonParam, action)
        request ?: return
        launch {
            shareScreenshotCoroutine(request, action)
        }
    }

    fun imageModify(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("imageModify --> json: $jsonParam")
        val request = parseCpError<MgsImageModifyRequest>(jsonParam, action)
        request ?: return
        launch {
            // The helper gets the manager, so it can use repository and the same coroutine scope.
            ImageModifyCoroutine(this@MgsManager, request, action).invoke()
        }
    }

    fun editProfile(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("updateProfile --> json: $jsonParam")
        val request = parseCpError<MgsEditProfileRequest>(jsonParam, action)
        request ?: return
        launch {
            EditProfileCoroutine(this@MgsManager, request, action).invoke()
        }
    }

    fun queryPlayerAction(jsonParam: String, action: (result: String) -> Unit) {
        // No parsing happens here: the raw JSON goes straight to the helper on the IO dispatcher,
        // which still inherits the shared job and handler, so the thread that calls back depends
        // on that helper.
        launch(Dispatchers.IO) {
            queryPlayerActionCoroutine(jsonParam, action, this@MgsManager)
        }
    }

    fun getCpRoomIdByRoomShowNum(jsonParam: String, action: (result: String) -> Unit) {
        Timber.d("$TAG getCpRoomIdByRoomShowNum --> json: $jsonParam")
        val request = parseCpError<MgsSearchRoomRequest>(jsonParam, action)
        request ?: return
        launch {
            SearchRoomCoroutine(this@MgsManager, request, action).invoke()
        }
    }

    fun joinRoom(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("joinRoom --> json: $jsonParam")
        val request = parseCpError<MgsJoinRoomRequest>(jsonParam, action)
        request ?: return

        // If neither the request nor the stored map gives a gameId, the call answers
        // INVALID_PARAMETER and returns here.
        val gameId = getGameId(request)
        if(gameId.isEmpty()) {
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
            return
        }
        // The resolved gameId is written back so the joinRoom overload sees a non-empty value even
        // when the game sent none.
        request.gameId = gameId

        launch {
            joinRoom(request, action)
        }
    }

    fun leaveRoom(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("leaveRoom --> json: $jsonParam")
        val request = parseCpError<MgsLeaveRoomRequest>(jsonParam, action)
        request ?: return
        launch {
            leaveRoom(request, action)
        }
    }

    fun quickJoinRoom(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("quickJoinRoom --> json: $jsonParam")
        // Delegates the whole request, so quick joins follow the same parsing and gameId rules as
        // joinRoom.
        joinRoom(jsonParam, action)
    }

    fun changeAudioOpen(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("changeAudioOpen --> json: $jsonParam")
        val request = parseCpError<MgsMuteAudioRequest>(jsonParam, action)
        request ?: return
        // The whole parsed request is echoed as the event data, and the game is answered success
        // right after posting, without waiting for any subscriber.
        val data = request
        val result = MgsResult<MgsMuteAudioRequest>()
        result.data = data
        result.packageName = request.packageName
        val v2Result = GsonUtil.gson.toJson(result)
        CpEventBus.post(MgsGameNoticeEvent("changeAudioOpen", v2Result))
        invokeWithResult(action)
    }

    fun reportLogInfo(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("reportLogInfo --> json: $jsonParam")
        val request = parseCpError<MgsAnalyticsBean>(jsonParam, action)
        request ?: return
        // runCatching covers serialization and posting, so a failure there answers
        // INVALID_PARAMETER instead of throwing to the caller.
        kotlin.runCatching {
            request.log?.let {
                val data = it
                val result = MgsResult<LogBean>()
                result.data = data
                result.packageName = request.packageName
                val v2Result = GsonUtil.gson.toJson(result)
                CpEventBus.post(MgsGameNoticeEvent("reportLogInfo", v2Result))
                invokeWithResult(action)
            }
        }.onFailure {
            Timber.tag(TAG).e(it)
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
        }
    }

    fun closeFloatingLayer(jsonParam: String, action: (result: String) -> Unit) {
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return

        // The result carries only packageName and no data; subscribers know the request by the
        // event name "closeFloatViewFromCP".
        val result = MgsResult<Any>()
        result.packageName = request.packageName
        val v2Result = GsonUtil.gson.toJson(result)
        CpEventBus.post(MgsGameNoticeEvent("closeFloatViewFromCP", v2Result))
        invokeWithResult(action)
    }

    fun showFloatingLayer(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("showFloatingLayer --> json: $jsonParam")
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return
        kotlin.runCatching {
            // The JSON is parsed a second time with org.json to read a field the request model
            // does not expose.
            val jsonObject = JSONObject(jsonParam)
            // getInt throws when "tab" is missing or not numeric, which the onFailure below turns
            // into INVALID_PARAMETER. Example: {"packageName":"p","tab":2} posts data "2".
            val data = jsonObject.getInt("tab").toString()
            val result = MgsResult<String>()
            result.data = data
            result.packageName = request.packageName
            val v2Result = GsonUtil.gson.toJson(result)
            CpEventBus.post(MgsGameNoticeEvent("expandFloatViewFromCP", v2Result))
            invokeWithResult(action)
        }.onFailure {
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
        }
    }

    fun setChatWindowEnable(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("setChatWindowEnable --> json: $jsonParam")
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return
        kotlin.runCatching {
            val jsonObject = JSONObject(jsonParam)
            // getBoolean accepts true/false or the strings "true"/"false"; anything else throws
            // and answers INVALID_PARAMETER. Example: "isOpen":true posts data "true".
            val data = jsonObject.getBoolean("isOpen").toString()
            val result = MgsResult<String>()
            result.data = data
            result.packageName = request.packageName
            val v2Result = GsonUtil.gson.toJson(result)
            CpEventBus.post(MgsGameNoticeEvent("setChatWindowEnable", v2Result))
            invokeWithResult(action)
        }.onFailure {
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
        }
    }

    fun shrinkMessageLayer(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("updateFloatingLayer --> json: $jsonParam")
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return
        kotlin.runCatching {
            val jsonObject = JSONObject(jsonParam)
            // Reads the same "isOpen" key as setChatWindowEnable, but the result is posted under
            // the event name "shrinkMessageLayer".
            val data = jsonObject.getBoolean("isOpen").toString()
            val result = MgsResult<String>()
            result.data = data
            result.packageName = request.packageName
            val v2Result = GsonUtil.gson.toJson(result)
            CpEventBus.post(MgsGameNoticeEvent("shrinkMessageLayer", v2Result))
            invokeWithResult(action)
        }.onFailure {
            actionErrorInvoke(MgsError.INVALID_PARAMETER, action)
        }
    }

    fun isFriendShip(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("isFriendShip --> json: $jsonParam")
        val request = parseCpError<MgsFriendRequest>(jsonParam, action)
        request ?: return
        launch {
            FriendShipCoroutine(this@MgsManager, request, action).invoke()
        }
    }

    fun addFriend(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("addFriend --> json: $jsonParam")
        val request = parseCpError<MgsFriendRequest>(jsonParam, action)
        request ?: return
        launch {
            AddFriendCoroutine(this@MgsManager, request, action).invoke()
        }
    }

    fun sendShortcut(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $jsonParam")
        val request = parseCpError<MgsShortCutRequest>(jsonParam, action)
        request ?: return

        // A missing extra is replaced by a "text_room" extra so subscribers always receive one; an
        // extra the game supplied is kept unchanged.
        if (request.mgsMessageExtra == null) {
            request.mgsMessageExtra = MGSMessageExtra(type = "text_room")
        }

        val data = request
        val result = MgsResult<MgsShortCutRequest>()
        result.data = data
        result.packageName = request.packageName
        val v2Result = GsonUtil.gson.toJson(result)
        CpEventBus.post(MgsGameNoticeEvent("sendShortcut", v2Result))
        invokeWithResult(action)
    }

    /**
     * Only logs and answers success; no event is posted and the JSON is not parsed.
     */
    private fun shieldUser(json: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $json")
        invokeWithResult(action)
    }

    /**
     * Same as shieldUser: logs and answers success without parsing or posting.
     */
    private fun shieldAllUser(json: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("sendShortcut --> json: $json")
        invokeWithResult(action)
    }

    fun showExitGameDialog(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("showExitGameDialog --> jsonParam: $jsonParam")
        val request = parseCpError<MgsCommonRequest>(jsonParam, action)
        request ?: return

        // Subscribers receive "quitGame" with packageName only; the result carries no data.
        val result = MgsResult<Any>()
        result.packageName = request.packageName
        val v2Result = GsonUtil.gson.toJson(result)
        CpEventBus.post(MgsGameNoticeEvent("quitGame", v2Result))
    }

    fun joinTeam(jsonParam: String, action: (result: String) -> Unit) {
        Timber.d("$TAG: joinTeam -->json: $jsonParam")
        val request = parseCpError<MgsJoinTeamRequest>(jsonParam, action)
        request ?: return
        launch {
            joinTeam(request, action)
        }
    }

    fun leaveTeam(jsonParam: String, action: (result: String) -> Unit) {
        Timber.d("$TAG: leaveTeam -->json: $jsonParam")
        val request = parseCpError<MgsTeamRequest>(jsonParam, action)
        request ?: return
        launch {
            leaveTeam(request, action)
        }
    }

    fun showUserProfile(jsonParam: String, action: (result: String) -> Unit) {
        Timber.tag(TAG).d("showUserProfile --> json: $jsonParam")
        val request = parseCpError<MgsUserRequest>(jsonParam, action)
        request ?: return
        launch {
            request.action = action // 这里传入回调
            // The callback is passed both on the request and as a separate argument to the helper.
            showUserProfileCoroutine(request, action)
        }
    }

    fun pay(jsonParam: String, action: (result: String) -> Unit) {
        // The raw JSON is posted as the payload as-is, without parsing or MgsResult wrapping,
        // unlike the other notice events.
        CpEventBus.post(MgsGameNoticeEvent("pay", jsonParam))
    }

    fun getGameId(bean: MgsCommonRequest): String {
        // cp传了用cp传的。否则通过kv缓存去获得。
        if (bean.gameId.isNullOrEmpty().not()) {
            return bean.gameId.orEmpty()
        }
        // Looks up the stored package-name map; a null map or a missing key both end as an empty
        // string. Example: gameId "" and packageName "p" with "p" mapped to "42" returns "42",
        // while an unmapped "p" returns "".
        val gameId =
            MgsState.mgsKv.getGameIdByPackageNameMap()?.get(bean.packageName)
        Timber.tag(TAG).d("gameId: $gameId")
        return gameId ?: ""
    }
}
