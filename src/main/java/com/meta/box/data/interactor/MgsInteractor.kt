/*
 * Connects a running MGS game to its room session and to the app's account, analytics and network
 * layers. init records the launch source and fetches the game's app info in the background, then
 * calls startGame, which registers a RoomSession and callbacks in RoomRegistry keyed by the game
 * id. Many other methods reach that session through getGameId, so they return null or false, or do
 * nothing, until gameInfo is set. Player-state callbacks from the game fan out to the registered
 * MgsRoomListener list. Chat, invite, share, follow and friend actions run on GlobalScope or a
 * fresh MainScope, and several report analytics events.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import android.content.Context
import app.data.api.MetaApiService
import app.mgs.callback.MgsPlayerStateListener
import app.mgs.callback.MgsRoomListener
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.RoomInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.biz.mgs.data.model.StrangerMessageExtra
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.event.TempConversation
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsGameInviteEventInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import app.friend.FriendBiz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import app.dalvato.MgsGameDataHolder
import app.evridex.MgsInitConfigHandler
import app.evridex.EvriDexHandler
import app.ixmetro.GameEventReporter
import app.ad.stub.RoomRegistry
import app.ad.stub.RoomSession
import mgs.event.MgsState
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MgsInteractor(
    context: Context,
    val metaRepository: MetaApiService,
    val accountInteractor: AccountInteractor,
    private val metaKV: MetaKVStore,
) : MgsPlayerStateListener {

    /**
     * 消息处理器
     *
     * mgs msg
     */
    var messageHandler: MgsGameDataHolder? = null

    /**
     * 当前运行游戏的信息
     */
    var gameInfo: MetaAppInfoEntity? = null

    /**
     * Set by init. sendInviteRequest dereferences it with !!, so a card shown before init throws.
     */
    var application: Application? = null

    /**
     * Set by init. reportInitStats sends "type" as "2" when true and "1" otherwise.
     */
    private var isHostMode: Boolean = false

    /**
     * Launch source for this package, loaded in init before reportInitStats reads it. A missing
     * entry becomes ResIdBean.newDefault(). Its tsType decides whether the launch is recorded, and
     * its fields are merged into the init report.
     */
    private var resIdBean: ResIdBean? = null

    /**
     * 聊天室状态监听
     *
     * A collection of listeners for chat room state changes.
     */
    val listeners: MutableList<MgsRoomListener> = CopyOnWriteArrayList()

    /**
     * 初始化信息上报标志位
     *
     * Indicates whether the initialization information is still to be reported.
     */
    private val initPending = AtomicBoolean(true)

    /**
     * 群聊最大数量
     */
    private val maxMemberCount = 50

    /**
     * The shrink state is forwarded unchanged as the mute state.
     */
    override fun shrinkMessageLayer(open: Boolean) {
        Timber.d("shrinkMessageLayer %s", open)
        // listeners is a CopyOnWriteArrayList, so each loop walks a snapshot, and listeners added
        // or removed meanwhile do not throw.
        for (listener in listeners) {
            listener.onMuteChanged(open)
        }
    }

    override fun showUserCard(nickName: String) {
        // The game's value goes in as friendOpenId with checkForNewConversation false, so this
        // path ends in sendStrangerMessage and never shows the card.
        sendInviteRequest(nickName, "from_room", false)
    }

    override fun expandFloatView(icon: String) {
    }

    /**
     * Quitting the game resets every listener.
     */
    override fun quitGame(text: String) {
        for (listener in listeners) {
            listener.onReset()
        }
    }

    override fun closeFloatView(textMsg: String) {
    }

    fun getGameId(): String? {
        // Null until the background fetch in init has stored gameInfo, so session lookups before
        // then find nothing.
        return gameInfo?.id?.toString()
    }

    fun getPrivateSwitch(uuid: String): Boolean {
        val gameId = getGameId() ?: return false
        // False when no game is running, the game has no session, or the uuid has no entry in
        // chatPermissions.
        return RoomRegistry.getSession(gameId)?.chatPermissions?.get(uuid) ?: false
    }

    /** The running MGS game and its room (MgsData); null while no game is running. */
    val mgsData: MgsData?
        get() = getGameId()?.let { MgsData(it, getRoomInfo()) }

    fun getRoomInfo(): MgsRoomInfo? {
        // Returns null both when no game is known and when the session has no room yet.
        val gameId = getGameId() ?: return null
        return RoomRegistry.getSession(gameId)?.roomInfo
    }

    fun getResIdBean(): ResIdBean {
        val gameId = getGameId()
        if (gameId != null) {
            // Lookup order is the game id key first, then the package name key, and finally a
            // fresh ResIdBean(). A caller therefore always gets a non-null value.
            metaKV.analyticKV.getLaunchResIdBean(gameId)?.let { return it }
        }
        val packageName = gameInfo?.packageName
        return (if (packageName != null) metaKV.analyticKV.getLaunchResIdBean(packageName) else null)
            ?: ResIdBean()
    }

    fun init(application: Application, gamePackageName: String, isHostMode: Boolean) {
        // Throws IllegalStateException with this message when processInfo is null, so startup must
        // have run before init.
        val startup = checkNotNull(kotlin.jvm.internal.AppHelpers.processInfo) { "startup has not been started" }
        Timber.i("mgs_message_init 进程: %s", startup.processType)
        this.application = application
        this.isHostMode = isHostMode

        // Assigned before reportInitStats because that report merges these params in.
        resIdBean = metaKV.analyticKV.getLaunchResIdBean(gamePackageName)
            ?: ResIdBean.newDefault()
        reportInitStats()
        // 获取到当前游戏信息
        GlobalScope.launch {
            // Runs on a background coroutine, so init returns before gameInfo and the room session
            // exist.
            gameInfo = metaRepository.getAppInfo(gamePackageName)
            if (resIdBean?.tsType == ResIdBean.TS_TYPE_UCG) {
                gameInfo?.let { metaRepository.recordGameLaunch(it.id.toString()) }
            }
            Timber.i("mgs_message_init_查询到的游戏名: %s", gameInfo?.displayName)
            // startGame runs only after the fetch. If no app info came back, the session is
            // registered under an empty id.
            startGame(getGameId().orEmpty())
        }

        // Assigned at once, possibly before the coroutine above has finished.
        messageHandler = MgsGameDataHolder(this)
    }

    fun startGame(gameId: String) {
        Timber.d("initConfig")

        Timber.d("mgs_init_startGame $gameId")
        // Replaces any session already stored for this id. The new one is capped at maxMemberCount
        // (50).
        RoomRegistry.rooms[gameId] = RoomSession(gameId, maxMemberCount)
        // MgsInitConfigHandler.listener is a single shared slot, so the last game started owns it.
        MgsInitConfigHandler.listener = MgsInitCallback(this)
        EvriDexHandler.handlers[gameId] = MgsFeatureHandler(this)
        val messageListener = MgsMessageListener(this)
        // The listener goes onto the session just created, so a later startGame for the same id
        // starts with an empty list.
        RoomRegistry.rooms[gameId]?.listeners?.add(messageListener)
    }

    fun isMgsGame(gamePkeName: String): Boolean {
        // Any non-null MGS info for the package counts as an MGS game.
        val isMgs = metaRepository.getMgsInfo(gamePkeName) != null
        Timber.d(
            "mgs_message_isMgs: %s gamePkeName %s",
            isMgs,
            gamePkeName
        )
        return isMgs
    }

    // 判断是否开启了私聊
    fun isStrangerChatOpen(): Boolean {
        // Elvis binds tighter than &&, so a missing room yields false for its half. Both the
        // remote toggle and the room's switch must be on.
        return PandoraToggle.isOpenStrangerPrivateChat && getRoomInfo()?.privateChatSwitch ?: false
    }

    fun isPrivateChatEnabled(): Boolean {
        val gameId = getGameId() ?: return false
        return RoomRegistry.getSession(gameId)?.privateChatEnabled ?: false
    }

    fun isConversationExpired(
        conversation: TempConversation,
    ): Boolean {
        val roomInfo = getRoomInfo() ?: return true
        // JSONObject throws JSONException when the content is not valid JSON. That exception is
        // not caught here.
        val json = JSONObject(conversation.messageContent.toString())
        val data = json.optString("data")
        val privateMessage = GsonUtil.gsonSafeParse<CMDPrivateMessage>(data)
        val contentObject = privateMessage?.content?.extra
        // Any missing link in the chain (data, content, extra or the parsed extra) makes the
        // conversation count as expired.
        val strangerExtra = GsonUtil.gsonSafeParse<StrangerMessageExtra>(contentObject) ?: return true
        // Expired means the stored room chat id differs from the current room's. With no room at
        // all, the method already returned true above.
        return strangerExtra.roomInfo.rooChatId != roomInfo.roomChatId
    }

    fun reportInitStats() {
        // Runs at most once with a result. The flag is cleared only after a room info is found, so
        // calls made before the room exists can retry later.
        if (initPending.get().not()) return
        val gameId = getGameId().orEmpty()
        var inRoomFriendCnt = 0
        if (RoomRegistry.getSession(gameId)?.roomInfo != null) {
            val members = getGameId()?.let { RoomRegistry.getMembers(it) }
            if (!members.isNullOrEmpty()) {
                for (member in members) {
                    // Counts members whose relation is "2", skipping the member whose openId
                    // equals the session's cachedKey. For example, A (relation "2", openId =
                    // cachedKey), B (relation "2") and C (relation "1") give 1, so
                    // room_have_friend is true.
                    if (member.relation == "2" && member.openId != RoomRegistry.getSession(getGameId().orEmpty())?.cachedKey.orEmpty()) {
                        inRoomFriendCnt++
                    }
                }
            }
            initPending.set(false)

            val type = if (isHostMode) "2" else "1"
            // Both values read the same flow value, so they agree except when it changes between
            // the two reads.
            val haveFriend = FriendBiz.friendsFlow.value.isNotEmpty()
            val friendCount = FriendBiz.friendsFlow.value.count()

            val paramsMap = hashMapOf<String, Any>(
                "type" to type,
                "have_friend" to haveFriend,
                "friend_count" to friendCount,
                "gameid" to (getGameId() ?: ""),
                "room_have_friend" to (inRoomFriendCnt > 0),
                "room_friend_count" to inRoomFriendCnt
            )
            resIdBean?.let {
                // buildReportParams output is added last, so its keys overwrite any matching key
                // above.
                paramsMap.putAll(
                    ResIdUtils.buildReportParams(
                        it,
                        false
                    )
                )
            }

            EventTracker.trackWithMap(EventCatalog.MGS_ROOM_FRIEND_INFO, paramsMap)
        }
    }

    fun dispatchMessage(message: MGSMessage, cmd: String?) {
        // These three commands go to the room's chatRoomHelper. Every other command, null
        // included, goes through the session's sendMessage.
        if (cmd == "friend_join_room" || cmd == "friend_ask_room" || cmd == "information_room") {
            RoomRegistry.getSession(getGameId().orEmpty())?.chatRoomHelper?.addMessage(message)
        } else {
            RoomRegistry.getSession(getGameId().orEmpty())?.sendMessage(message, cmd)
        }
    }

    /**
     * 发起私信
     *
     * Send a private message.
     * @param uuid 消息发送者的标识
     * @param nickName 被邀请用户的昵称
     * @param targetId 被邀请用户的标识
     * @param text 邀请文本内容
     * @param chatType1V1 上报的来源
     */
    fun sendStrangerMessage(
        uuid: String,
        nickName: String,
        targetId: String?,
        text: String,
        chatType1V1: String?,
    ) {
        // Without a logged-in user the sender UserInfo has null uuid, nickname and avatar.
        val userInfo = accountInteractor.userInfoData.value
        val metaUserInfo = UserInfo(userInfo?.uuid, userInfo?.nickname, null)
        metaUserInfo.avatar = userInfo?.avatar
        val gameId = getGameId() ?: return
        val roomInfo = getRoomInfo()
        // Returns before any request is sent when there is no room or the room has no chat id.
        val strangerMessage = StrangerMessageExtra(RoomInfo(gameId, roomInfo?.roomChatId ?: return), metaUserInfo)

        GlobalScope.launch {
            metaRepository.sendStrangerMessageFlow(
                uuid, getGameId(), text, GsonUtil.gson.toJson(strangerMessage)
            ).collect {
                // Events are tracked on the main thread. The success and failure events differ
                // only in "state".
                withContext(Dispatchers.Main) {
                    // roomid is read again through getGameId here, so it reflects the game running
                    // when the reply arrives, not when the request was sent.
                    when (it.isSuccess) {
                        true -> {
                            EventTracker.trackWithMap(
                                EventCatalog.MESSAGE_PRIVATE_CHAT_INVITE,
                                mutableMapOf(
                                    "fromuuid" to uuid,
                                    "touuid" to targetId.orEmpty(),
                                    "roomid" to getGameId().orEmpty(),
                                    "nickname" to nickName,
                                    "state" to true,
                                    "info" to text,
                                    "path" to chatType1V1.orEmpty()
                                )
                            )
                        }
                        false -> {
                            EventTracker.trackWithMap(
                                EventCatalog.MESSAGE_PRIVATE_CHAT_INVITE, mutableMapOf(
                                    "fromuuid" to uuid,
                                    "touuid" to targetId.orEmpty(),
                                    "roomid" to (getGameId() ?: ""),
                                    "nickname" to nickName,
                                    "state" to false,
                                    "info" to text,
                                    "path" to chatType1V1.orEmpty()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 发起拉人房间申请
     *
     * @param friendOpenId 被邀请用户标识
     * @param from 来源
     * @param checkForNewConversation 是否检查新会话
     */
    fun sendInviteRequest(friendOpenId: String, from: String?, checkForNewConversation: Boolean) {
        // Each call creates a fresh MainScope, which nothing here cancels.
        MainScope().launch {
            // Passes true when from is "im". The package name is looked up from the current game
            // id and is empty if none is stored.
            CMDAddFriendHelper.checkFriend(
                friendOpenId,
                from == "im",
                MgsState.mgsKv.getPackageNameByGameId(getGameId().orEmpty()).orEmpty()
            ) {
                // The callback's value feeds the card as the user and the invitation text as the
                // nickname.
                if (checkForNewConversation) {
                    MetaAppHelper.showUserCardSmartly(
                        application!!,
                        accountInteractor,
                        metaRepository,
                        EventCatalog.VIEW_CONFIRM_INFO_PAGE,
                        it,
                        null,
                        getGameId().orEmpty(),
                        getResIdBean(),
                        from = from
                    )
                } else {
                    // The invitation text embeds the callback's value, and from becomes the report
                    // path.
                    sendStrangerMessage(
                        accountInteractor.userInfoData.value?.uuid.orEmpty(),
                        it,
                        friendOpenId,
                        "${it}通过房间上的头像加你为好友，是否愿意通过？",
                        from
                    )
                }
            }
        }
    }

    /**
     * Invites the target user into the current room; the request runs in the background.
     */
    fun sendRoomInvite(inviteInfo: MgsGameInviteEventInfo) {
        GlobalScope.launch {
            // Missing game or room ids are sent as empty strings rather than stopping the invite.
            SendInviteRoomContinuation(
                inviteInfo.gameInfo.gameId.orEmpty(),
                inviteInfo.roomInfo.roomIdFromCp.orEmpty(),
                inviteInfo.otherUuid
            )()
        }
    }

    /**
     * 设置屏蔽某uuid的消息
     */
    fun setUserShielded(uuid: String, shield: Boolean) {
        // Without a running game nothing is tracked, changed or announced.
        val gameId = getGameId() ?: return
        if (shield) {
            EventTracker.trackWithMap(EventCatalog.MESSAGE_SHIELD_ON, mutableMapOf("uuid" to uuid))
        } else {
            EventTracker.trackWithMap(EventCatalog.MESSAGE_SHIELD_OFF, mutableMapOf("uuid" to uuid))
        }
        val roomSession = RoomRegistry.getSession(gameId)
        // The shield flag is passed straight to setMemberCanChat for this uuid.
        roomSession?.setMemberCanChat(uuid, shield)

        val member = RoomRegistry.getMembers(gameId)
            ?.find { it.uuid == uuid }

        val roomId = roomSession?.roomInfo?.roomIdFromCp
        roomSession?.roomInfo?.let {
            // The game event is sent only when the room has a CP room id, the uuid is a room
            // member with an openId, and a package name is stored for the game.
            if (roomId != null && member != null) {
                val openId = member.openId
                if (openId != null) {
                    MgsState.mgsKv.getPackageNameByGameId(gameId)?.let { packageName ->
                        Timber.tag("LeoWnNotifyEvent")
                            .d("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, isOpen: $openId, roomIdFromCp: $roomId")
                        val dataObject = JSONObject().apply {
                            put("openid", openId)
                            put("roomIdFromCp", roomId)
                            // isOpen carries the shield flag, not the openId printed in the log
                            // above.
                            put("isOpen", shield)
                        }

                        // The game receives the payload as a JSON string under the event name
                        // "shieldUserEvent".
                        GameEventReporter.sendEvent(
                            packageName,
                            "shieldUserEvent",
                            dataObject.toString()
                        )
                    }
                }
            }

        }
        // Listeners are told the current private-chat state even when no game event was sent.
        for (listener in listeners) {
            listener.onVoiceChanged(isPrivateChatEnabled())
        }
    }

    /**
     * Creates the share of the current room for [shareChannel]; the result and [shareType] reach
     * [resultHandler] on the main thread.
     */
    fun reportRoomInfo(
        packageName: String,
        gameId: String,
        shareChannel: String,
        roomId: String,
        roomShowNum: String,
        shareType: String,
        resultHandler: (MgsSybeNoResult?, String) -> Unit,
    ) {
        // Fire and forget: the result reaches the caller only through resultHandler.
        GlobalScope.launch {
            // The game id is passed last, after resultHandler's share type, matching
            // MgsShareInfoCoroutine's parameter order.
            MgsShareInfoCoroutine(
                packageName,
                shareChannel,
                roomId,
                roomShowNum,
                shareType,
                gameId,
                resultHandler
            ).run()
        }
    }

    /** Sends [text] to the room chat as a message of [messageType], from the logged-in user. */
    fun sendTextMessage(messageType: String, text: String) {
        val gameId = getGameId() ?: return
        val userInfo = accountInteractor.userInfoData.value
        // Nothing is sent when the session is missing or buildMessage returns null. A logged-out
        // user sends with an empty uuid.
        val message = RoomRegistry.getSession(gameId)?.buildMessage(
            userInfo?.nickname, userInfo?.avatar, userInfo?.uuid.orEmpty(), text, messageType, null
        ) ?: return
        // messageType doubles as the command, so the three room command types go to the chat
        // helper rather than sendMessage.
        dispatchMessage(message, messageType)
    }

    /** Shows the card of the player [uuid]; [from] tells the card where it was opened. */
    fun showUserCard(uuid: String, from: String) {
        // Runs on GlobalScope, so the lookup outlives any screen that asked for it.
        GlobalScope.launch { ShowUserCardSuspend(this@MgsInteractor, uuid, from)() }
    }

    /** Shows the card of a player picked on a UGC player card. */
    fun getFriendInfoByCard(cardInfo: UGCUserCardInfo, from: String) {
        // Only the card's uuid is used.
        showUserCard(cardInfo.uuid, from)
    }

    /**
     * Follows the card's player, or unfollows one already followed (onFollowSuspend, whose result
     * reaches the listeners as onVideoChanged). Source "4": the in-game card's "from".
     */
    fun onFollow(cardInfo: UGCUserCardInfo) {
        GlobalScope.launch { onFollowSuspend(cardInfo, this@MgsInteractor, "4") }
    }

    /** Sends a friend request to the player [uuid], naming the running game; the listeners hear the result. */
    fun addFriend(uuid: String) {
        // A fresh MainScope per call runs addFriendByUuid on the main thread.
        MainScope().launch { addFriendByUuid(uuid) }
    }
}
