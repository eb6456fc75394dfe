/*
 * Shows floating invite notices for friend requests, match requests, shared game rooms and in-game
 * invites, and carries out the choice the user taps. Callers pass a context, the current activity
 * and a type string to notice or showDallaVel. showResult picks a branch, builds a
 * DallaVelShowData with one of the build functions and binds it to the single FloatNoticeView that
 * obtainDallaVelView keeps in dallaVelView. Result codes -1 and -2 only close the notice, 0
 * accepts in every branch, and the other codes are read per branch. An accepted room invite goes
 * to launchGame, which either starts the game plainly or asks the room service whether the player
 * may join, and then reports the outcome.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.biz.mgs.data.model.data
import com.meta.biz.mgs.data.model.succeeded
import com.meta.box.R
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.data.model.SendRalviLiaInviteData
import com.meta.box.data.model.SendFriendAskData
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.mgs.MgsInviteData
import com.meta.box.data.model.mgs.MgsInviteToMainInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.metaverse.MetaverseGameExitHelper
import com.meta.box.ui.main.MainActivity
import com.meta.box.ui.view.floatnotice.FloatNoticeView
import com.meta.pandora.data.entity.Event
import app.dallavel.DallaVelShowData
import dex.DexOptimizerDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mgs.event.MgsState
import app.dalvato.MgsGameLauncher
import app.navigation.NavigationHelper
import org.koin.core.context.GlobalContext
import room.warning.GameRoomWarningDialog
import timber.log.Timber
import app.util6.ProcessUtils
import app.util6.ToastUtil2

/**
 * Holds per-instance state: the visible notice, the progress listener and the context used for
 * views and intents. Every call on the same instance shares that state.
 */
class DallaVelInteractor {

    /**
     * Unlike the two properties below, this holds the Lazy object itself rather than delegating to
     * it, so callers read the FriendInteractor through .value. It is resolved from Koin on first
     * access.
     */
    val friendRepository = lazy { GlobalContext.get().get<FriendInteractor>() }
    /**
     * Resolved from the Koin container on first use. Only the match branch of showResult calls it,
     * to accept a match or apply for one.
     */
    private val inviteRepository by lazy { GlobalContext.get().get<RalviLiaInteractor>() }
    /**
     * Read only in the match branch, where the signed-in user's uuid decides whether the request
     * came from this same user.
     */
    private val accountViewModel: AccountInteractor by lazy { GlobalContext.get().get<AccountInteractor>() }

    /**
     * The notice currently on screen, or null. obtainDallaVelView sets it and dismissDallaVel
     * clears it, so at most one notice is tracked at a time.
     */
    private var dallaVelView: FloatNoticeView? = null
    /**
     * Used only when the current activity is RalviLiaActivity, and receives the invite source.
     */
    var ralviLiaHelper: ProgressListener? = null
    /** The application until notice or showDallaVel hands on the context their notice shows in. */
    private var resourceContext: Context = GlobalContext.get().get<Application>()

    private fun obtainDallaVelView(
        activity: Activity,
        scrollable: Boolean,
    ): FloatNoticeView {
        // Only one notice is kept. The previous one is dismissed before the new one is created.
        // The new view is stored before returning so dismissDallaVel and isDismissResult close
        // this instance.
        dallaVelView?.dismiss()
        dallaVelView = null
        // The view is built with resourceContext, so it uses the context from the latest notice or
        // showDallaVel call.
        return FloatNoticeView.Factory.create(
            resourceContext,
            activity,
        ).apply {
            dallaVelView = this
        }
    }

    private fun isHostProcess(): Boolean {
        // Throws IllegalStateException if this is called before startup has filled in the process
        // info. The match accept callback calls it from outside runCatching.
        val info = kotlin.jvm.internal.AppHelpers.processInfo ?: error("startup has not been started")
        return info.processType == ProcessTag.HOST
    }

    private fun inviteToRalviLia(fragment: Fragment, data: SendRalviLiaInviteData) {
        // Does nothing outside the host process.
        if (isHostProcess()) {
            // Compares the activity's local class name as text. Inside RalviLiaActivity only
            // the progress listener is told. Elsewhere the family photo screen is opened. Both use
            // source 1 when from is null.
            if (fragment.activity?.localClassName == "ui.editor.photo.RalviLiaActivity") {
                ralviLiaHelper?.onProgress(
                    data.from ?: 1L
                )
            } else {
                NavigationHelper.openRalviLia(
                    fragment,
                    data.from ?: 1L,
                    "my_match",
                )
            }
        }
    }

    /**
     * Also called by isDismissResult and after an accept, so that dallaVelView does not keep
     * holding a closed view.
     */
    fun dismissDallaVel() {
        dallaVelView?.dismiss()
        dallaVelView = null
    }

    // -1 and -2 close the notice without a choice
    private fun isDismissResult(type: Int): Boolean {
        // For -1 or -2 the notice closes and true is returned, which makes each onResult callback
        // return before it handles a choice.
        if (type == -2 || type == -1) {
            dismissDallaVel()
            return true
        }
        return false
    }

    private fun reportFriendApply(
        event: Event,
        data: SendFriendAskData?,
        metaAppInfo: MetaAppInfoEntity?,
    ) {
        // Reports nothing when data is null. The game package falls back to an empty string when
        // no game entity is known.
        data?.let {
            val params = mapOf(
                "source" to "friend_apply_dialog",
                "gamepkg" to (metaAppInfo?.packageName ?: ""),
            )
            EventTracker.trackWithMap(event, params)
        }
    }

    /**
     * accept_location is the value showResult computes: "user_in_app" without a game entity,
     * "user_in_games" with one.
     */
    private fun reportUnitInvite(event: Event, data: MgsInviteData?, from: String) {
        data ?: return
        EventTracker.trackWithMap(
            event,
            mapOf<String, Any?>(
                "accept_location" to from,
                "gamename" to data.gameName,
                "gameid" to data.gameId,
                "gamepkg" to data.packageName,
            )
        )
    }

    /**
     * The title and icon come from the requester, and both labels are fixed resource strings. Game
     * name and package fall back to empty strings when no entity is given.
     */
    fun buildFriendAskNotice(
        data: SendFriendAskData,
        metaAppInfo: MetaAppInfoEntity?,
    ): DallaVelShowData {
        val context: Context = GlobalContext.get().get<Application>()
        return DallaVelShowData(
            icon = data.portrait,
            title = data.nickname,
            inviteText = context.getString(R.string.dallavel_add_friend_txt),
            agreeText = context.getString(R.string.dallavel_add_friend_agree_txt),
            gameId = metaAppInfo?.id.toString(),
            gameName = metaAppInfo?.displayName ?: "",
            packageName = metaAppInfo?.packageName ?: "",
        )
    }

    /**
     * The invite supplies its own match text. The accept label comes from the invite when present,
     * and otherwise from the shared invite accept string. isRefuse is set to false here, while the
     * other builders leave it at its default.
     */
    fun buildMatchNotice(
        data: SendRalviLiaInviteData,
        metaAppInfo: MetaAppInfoEntity?,
    ): DallaVelShowData {
        val context: Context = GlobalContext.get().get<Application>()
        return DallaVelShowData(
            icon = data.portrait,
            title = data.nickname,
            inviteText = data.matchText,
            agreeText = data.agreeText
                ?: context.getString(R.string.dallavel_mgs_invite_agree_txt),
            isRefuse = false,
            gameId = metaAppInfo?.id.toString(),
            gameName = metaAppInfo?.displayName ?: "",
            packageName = metaAppInfo?.packageName ?: "",
        )
    }

    /**
     * Every field except the accept label comes from the invite itself, so no game entity is
     * needed.
     */
    fun buildUnitInviteNotice(data: MgsInviteData): DallaVelShowData = DallaVelShowData(
        icon = data.avatar,
        title = data.nickname,
        inviteText = data.inviteText,
        agreeText = GlobalContext.get().get<Application>().getString(R.string.dallavel_mgs_invite_agree_txt),
        gameId = data.gameId.toString(),
        gameName = data.gameName,
        packageName = data.packageName,
    )

    /**
     * content may be null. In that case icon, title, game id, name and package all fall back to
     * empty strings.
     */
    private fun buildSybeNoNotice(data: MgsSybeNoResult): DallaVelShowData = DallaVelShowData(
        icon = data.content?.fromAvatar ?: "",
        title = data.content?.fromNickName ?: "",
        inviteText = "邀请你玩「${data.content?.gameName}」",
        agreeText = GlobalContext.get().get<Application>().getString(R.string.dallavel_mgs_invite_agree_txt),
        gameId = data.content?.gameId ?: "",
        gameName = data.content?.gameName ?: "",
        packageName = data.content?.packageName ?: "",
    )

    /**
     * Common dispatcher for notice and showDallaVel. An unknown type shows nothing. A null payload
     * hits the cast to a nullable type followed by ?: return and leaves. A payload of the wrong
     * class throws ClassCastException, which runCatching holds. inMyGames is only passed on to
     * launchGame.
     */
    private fun showResult(
        activity: Activity,
        fragment: Fragment?,
        type: String,
        data: Any?,
        entity: MetaAppInfoEntity?,
        inMyGames: Boolean,
    ) {
        Timber.tag("WnDallaVelInteractor").d("type: $type, bean: $data")
        // Exceptions thrown while the notice is built or shown are held by runCatching, and its
        // result is never read, so they do not reach the caller. The onResult callbacks run later,
        // outside this block.
        kotlin.runCatching {
            val from =
                if (entity == null) "user_in_app" else "user_in_games"
            when (type) {
                "send_friend_ask" -> {
                    val userData = data as SendFriendAskData? ?: return
                    val show = obtainDallaVelView(activity, true)
                    show.bindAndShow(
                        buildFriendAskNotice(userData, entity),
                        onResult = { type ->
                            if (isDismissResult(type)) {
                                return@bindAndShow
                            }

                            if (type == 0) {
                                // Result 0 accepts. Every other value that is not a dismiss code
                                // is treated as a rejection. Both paths report with the current
                                // game's package.
                                reportFriendApply(
                                    EventCatalog.friendApplyAccept,
                                    userData,
                                    entity
                                )
                                // The accept work runs on GlobalScope, so it can outlive the
                                // activity and fragment passed in. This callback does not close
                                // the notice itself.
                                GlobalScope.launch { AcceptAddFriendCoroutine(userData.uid, this@DallaVelInteractor, fragment).run() }
                            } else {
                                reportFriendApply(
                                    EventCatalog.friendApplyReject,
                                    userData,
                                    entity
                                )
                                GlobalScope.launch { disAgreeFriend(userData.uid, this@DallaVelInteractor) }
                            }
                        },
                    )
                }

                "send_match_ask" -> {
                    val inviteData = data as SendRalviLiaInviteData? ?: return
                    val account = accountViewModel.userInfoData.value
                    // A match request whose uid equals the signed-in user's uuid (case-sensitive
                    // comparison) shows no notice. It only leads on to the RalviLia step when a
                    // fragment is given.
                    if (account?.uuid.equals(inviteData.uid, false)) {
                        if (fragment != null) {
                            inviteToRalviLia(fragment, inviteData)
                        }
                        return
                    }

                    // Counts the notice as shown before it is displayed. The channel is the invite
                    // source, or 1 when from is null.
                    EventTracker.trackWithMap(
                        EventCatalog.matchApplyShow,
                        mapOf(
                            "pkgname" to activity.packageName,
                            "channel" to (inviteData.from ?: 1L)
                        )
                    )

                    val show = obtainDallaVelView(activity, false)
                    show.bindAndShow(
                        buildMatchNotice(inviteData, entity),
                        false,
                        onResult = { type ->
                            if (isDismissResult(type)) {
                                return@bindAndShow
                            }

                            if (type == 0) {
                                // Only result 0 acts here, so other non-dismiss values leave the
                                // notice open. On accept the notice closes first, then the request
                                // is answered.
                                dismissDallaVel()
                                // Source 6 goes through applyFamilyMatch. Any other source,
                                // including null, goes through agreeMatchApply with the current
                                // process role. Either way, inviteToRalviLia then runs as it does
                                // for the user's own request.
                                if (inviteData.from == 6L) {
                                    inviteRepository.applyFamilyMatch(
                                        inviteData.uid
                                    )
                                } else {
                                    inviteRepository.agreeMatchApply(
                                        inviteData.uid,
                                        isHostProcess()
                                    )
                                }
                                if (fragment != null) {
                                    inviteToRalviLia(fragment, inviteData)
                                }
                            }
                        },
                    )
                }

                "mgs_game_share" -> {
                    val shareData = data as MgsSybeNoResult? ?: return
                    val show = obtainDallaVelView(activity, true)
                    show.bindAndShow(
                        buildSybeNoNotice(shareData),
                        onResult = { type ->
                            shareData.content?.packageName
                            if (isDismissResult(type)) {
                                return@bindAndShow
                            }

                            val gamePackage = entity?.packageName
                            val gameId = entity?.id?.toString() ?: ""
                            val isFromInGames = inMyGames
                            dallaVelView?.dismiss()
                            if (type != 1) {
                                // Result 1 only closes the view. Any other value launches the
                                // shared room with its id and show count, category 5702, and the
                                // caller's game as inviter. A null content launches nothing.
                                shareData.content?.let {
                                    launchGame(
                                        activity = activity,
                                        fragment = fragment,
                                        inviteRoomId = it.roomIdFromCp,
                                        packageName = it.packageName ?: "",
                                        gameId = it.gameId ?: "",
                                        roomInfo = MgsBriefRoomInfo(
                                            roomIdFromCp = it.roomIdFromCp,
                                            roomName = null,
                                            roomShowNum = it.roomShowNum,
                                            roomTags = null
                                        ),
                                        fromUuid = it.fromUuid,
                                        inviterPkg = gamePackage,
                                        inviterId = gameId,
                                        isFromInGames = isFromInGames,
                                        categoryId = 5702,
                                    )
                                }
                            }
                        },
                    )
                }

                "unit_invite" -> {
                    val inviteData = data as MgsInviteData? ?: return
                    val fromResult = from
                    val show = obtainDallaVelView(activity, true)
                    // The show event is sent in onBeforeBind, so it is recorded before the notice
                    // is bound.
                    show.bindAndShow(
                        buildUnitInviteNotice(inviteData),
                        onBeforeBind = {
                            reportUnitInvite(EventCatalog.unitInviteShow, inviteData, fromResult)
                        },
                        onResult = { type ->
                            inviteData.packageName
                            if (isDismissResult(type)) {
                                return@bindAndShow
                            }

                            val gamePackage = entity?.packageName
                            val gameId = entity?.id?.toString() ?: ""
                            val isFromInGames = inMyGames
                            dismissDallaVel()
                            if (type == 1) {
                                // Result 1 reports a rejection. Every other value reports
                                // acceptance and launches the invited game's room with category
                                // 8005, with no show count.
                                reportUnitInvite(EventCatalog.unitInviteReject, inviteData, fromResult)
                            } else {
                                reportUnitInvite(EventCatalog.unitInviteAccept, inviteData, fromResult)
                                launchGame(
                                    activity = activity,
                                    fragment = fragment,
                                    inviteRoomId = inviteData.roomIdFromCp,
                                    packageName = inviteData.packageName,
                                    gameId = inviteData.gameId.toString(),
                                    roomInfo = MgsBriefRoomInfo(
                                        roomIdFromCp = inviteData.roomIdFromCp,
                                        roomName = null,
                                        roomShowNum = null,
                                        roomTags = null
                                    ),
                                    fromUuid = inviteData.fromUuid,
                                    inviterPkg = gamePackage,
                                    inviterId = gameId,
                                    isFromInGames = isFromInGames,
                                    categoryId = 8005,
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Entry point for payloads that are already parsed. jsonInfo must match the class expected for
     * the type, e.g. SendFriendAskData for "send_friend_ask", or nothing is shown.
     */
    fun notice(
        resourceContext: Context,
        activity: Activity,
        fragment: Fragment?,
        type: String,
        jsonInfo: Any?,
        metaAppInfo: MetaAppInfoEntity?,
        inMyGames: Boolean,
    ) {
        // Must be set before showResult, because obtainDallaVelView and launchGame read it.
        this.resourceContext = resourceContext
        showResult(
            activity,
            fragment,
            type,
            jsonInfo,
            metaAppInfo,
            inMyGames,
        )
    }

    /**
     * Looks the shared room up by shareId. There is no game entity here, and inMyGames is false.
     */
    fun showDallaVel(
        resourceContext: Context,
        activity: Activity,
        fragment: Fragment?,
        shareId: String,
    ) {
        this.resourceContext = resourceContext
        MainScope().launch {
            // Each successful emission that carries data calls showResult on the main thread and
            // replaces the previous notice. Failed or empty results show nothing.
            MgsState.mgsRepository.searchRoom(shareId).collect { r ->
                val data = r.data
                if (r.succeeded && data != null) {
                    withContext(Dispatchers.Main) {
                        showResult(
                            activity,
                            fragment,
                            "mgs_game_share",
                            data,
                            null,
                            false,
                        )
                    }
                }
            }
        }
    }

    /**
     * 拉起小游戏
     */
    fun launchGame(
        activity: Activity,
        fragment: Fragment?,
        inviteRoomId: String?,
        packageName: String,
        gameId: String,
        roomInfo: MgsBriefRoomInfo?,
        fromUuid: String?,
        inviterPkg: String?,
        inviterId: String?,
        isFromInGames: Boolean,
        categoryId: Int,
    ){
        GlobalScope.launch {
            // Joining in place needs the multi-process setup, a caller outside the main process,
            // and a room id, inviter package and game id that are all non-empty. Failing any one
            // of these falls back to a plain game start. From showDallaVel the entity is null,
            // so inviterPkg is null and the share always takes the plain start path.
            if (!ProcessUtils.hasMProcess(activity) || ProcessUtils.isMainProcess(activity) || inviteRoomId.isNullOrEmpty() || inviterPkg.isNullOrEmpty() || gameId.isEmpty()) {
                // Example: a null inviteRoomId gives room type -1 and no room info. A non-empty id
                // gives type 0, and roomInfo is passed on.
                val roomTypeNumber = if (inviteRoomId.isNullOrEmpty()) -1 else 0
                val info = if (inviteRoomId.isNullOrEmpty()) null else roomInfo
                // With a fragment the launcher starts the game directly. Without one, the invite
                // is packed into MgsInviteToMainInfo and sent to MainActivity under jump action
                // 12.
                if (fragment != null) {
                    MgsGameLauncher.launchGame(
                        fragment,
                        packageName,
                        gameId,
                        info,
                        "source_game_invite_dialog",
                        roomTypeNumber,
                        fromUuid,
                        categoryId,
                    )
                } else {
                    val inviteInfo = MgsInviteToMainInfo(
                        packageName,
                        gameId,
                        info,
                        "source_game_invite_dialog",
                        roomTypeNumber,
                        inviterPkg,
                        inviterId,
                        isFromInGames,
                        fromUuid,
                        categoryId,
                    )
                    val intent = Intent(resourceContext, MainActivity::class.java)
                    // CLEAR_TOP reuses an existing MainActivity in the task and removes the
                    // activities above it, instead of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                    // non-Activity context.
                    if (resourceContext !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    intent.putExtra("KEY_JUMP_ACTION", 12)
                    intent.putExtra("KEY_MGS_INVITE_INFO", inviteInfo)
                    resourceContext.startActivity(intent)
                }
            } else {
                // An empty or null message lets the join go ahead. Any other text is shown as a
                // toast and reported as the launch result.
                val result = MgsState.mgsRepository
                    .queryCanJoinRoom(gameId, inviteRoomId)
                val fragmentContext = fragment?.context ?: activity
                // Declared with var so the same-room case below can replace the error text. An
                // empty finishError means resolveRoomStatus found nothing blocking the join.
                var (finishError, canJoinResult) = MgsGameLauncher.resolveRoomStatus(
                    fragmentContext,
                    gameId,
                    inviteRoomId,
                    true,
                )
                val activityContext = fragment?.context ?: activity
                // Already being in this room counts as a failure. It is reported as joinRoomFail
                // with type 3, and the message from its error resource replaces finishError.
                if (finishError.isEmpty() && canJoinResult?.isSameRoom() == true) {
                    mapOf(
                        "gameid" to gameId,
                        "type" to 3,
                    ).also {
                        EventTracker.trackWithMap(EventCatalog.joinRoomFail, it)
                    }
                    finishError = activityContext.getString(canJoinResult.getErrorInfo().second)
                }
                // Success needs both checks to come back empty. The category and game id are
                // stored in MetaverseGameExitHelper.resId, the join is reported with an empty
                // inviter package as fallback, and the coroutine ends without any UI work.
                if (finishError.isEmpty() && result.isNullOrEmpty()) {
                    val resIdBean = ResIdBean()
                        .setCategoryID(categoryId)
                        .setGameId(gameId)
                    MetaverseGameExitHelper.resId = resIdBean
                    DexOptimizerDelegate.reportJoinRoom(gameId, inviterPkg ?: "", inviteRoomId)
                    reportLaunchResult(gameId, packageName, "成功拉起")
                    Timber.tag("WnDallaVelInteractor").d(
                        "processName: " + ProcessUtils.readProcessNameFromProc() + ", $packageName -- " +
                                gameId +
                                " running.... 发个joinRoomEvent通知给游戏 $inviteRoomId"
                    )
                    return@launch
                }
                // UI work moves to the main thread. The queried message takes precedence over
                // finishError. The warning dialog needs a fragment or a FragmentActivity, and
                // otherwise nothing is shown.
                withContext(Dispatchers.Main) {
                    if (!result.isNullOrEmpty()) {
                        ToastUtil2.showToastIfNotEmpty(result)
                    }
                    else if (finishError.isNotEmpty()) {
                        if (fragment != null) {
                            GameRoomWarningDialog.show(fragment.childFragmentManager, finishError)
                        } else if (activity is FragmentActivity) {
                            GameRoomWarningDialog.show(
                                activity.supportFragmentManager,
                                finishError)
                        }
                    }
                }
                // Reached only on failure. It reports the queried message when it is non-null, and
                // finishError otherwise.
                reportLaunchResult(gameId, packageName, result ?: finishError)
            }
        }
    }

    /**
     * Shared by the success and failure paths of launchGame. result carries either the success
     * text or the error text shown to the user.
     */
    private fun reportLaunchResult(gameId: String, gamePackage: String, result: String) {
        mapOf(
            "gameid" to gameId,
            "gamepkg" to gamePackage,
            "result" to result,
        ).also {
            EventTracker.trackWithMap(EventCatalog.launchResult, it)
        }
    }
}
