/*
 * Runs a private chat panel between the player and one friend inside the game overlay. bindFriend
 * fills the header and buttons, stores the friend's uuid as vm.targetId and posts a request for up
 * to 100 remote history messages; init observes vm.messageLiveData and pushes each list into the
 * adapter. Sending text, sending invites and clearing history all leave as events on CpEventBus
 * keyed by that uuid. resetConversation posts a clear event, wipes the view model state and hides
 * the panel, so sendText must only run between bindFriend and the next reset.
 */
package com.meta.box.ui.mgs.expand

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.DallaVelInteractor
import com.meta.box.data.model.event.mgs.MgsClearEvent
import com.meta.box.data.model.event.mgs.MgsRemoteHistoryMessagesEvent
import com.meta.box.data.model.event.mgs.MgsSendInviteEvent
import com.meta.box.data.model.event.mgs.MgsSendTxtEvent
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.im.MgsGameInviteEventInfo
import com.meta.box.data.model.im.MgsInviteTalvoDorInfo
import com.meta.box.data.model.mgs.TempMessage
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.mgs.MgsBaseConstraintLayout
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import app.elvotec.CpEventBus
import app.viewbinding.ViewConversationBinding
import logging.Logger2
import app.mgs.ui.MgsMessageAdapter
import app.mgs.AddFriendClickHandler
import app.mgs.FriendChatClickListener
import app.mgs.callback.MgsInviteHost
import app.mgs.callback.MgsSimpleListener
import app.mgs.dialog.PreImageDialog
import org.json.JSONObject
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import app.util6.DisplayUtil2
import app.util6.ToastUtil2
import com.chad.library.adapter.base.BaseQuickAdapter

class MgsConversationView : MgsBaseConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        /** Read by Java callers only to touch the class; it holds no state. */
        @JvmField
        val classInitMarker: Int = 0

        // Handles a tap on a message row, whose content is JSON text. An image opens a preview of
        // mMediaUrl.uriString. A received invite launches the invited game into the sender's room
        // and then closes the chat. Other message types are ignored.
        fun onItemClick(
            conView: MgsConversationView,
            listener: MgsInviteHost,
            friendInfo: FriendInfo,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // The item is read from the view's own adapter; a non-TempMessage item makes the cast
            // throw.
            val tempMsg = conView.adapter.getItem(position) as TempMessage
            when (tempMsg.messageType) {
                Message.MessageType.IMAGE -> {
                    // JSONObject throws if the content is not valid JSON; a missing mMediaUrl
                    // object leaves url null, so no dialog opens.
                    val url = JSONObject(tempMsg.content.toString())
                        .optJSONObject("mMediaUrl")
                        ?.optString("uriString")
                    // The host must have an activity here, or the non-null assertion throws.
                    url?.let { PreImageDialog(listener.activity!!, it).show() }
                }
                Message.MessageType.INVITE -> {
                    // Invites the user sent are not actionable; only received ones launch a game.
                    if (tempMsg.messageDirection == Message.MessageDirection.SEND) return
                    val inviteInfo = GsonUtil.gsonSafeParse<InviteMessage.InviteInfo>(
                        JSONObject(tempMsg.content.toString()).optString("inviteInfoJson")
                    )
                    // An invite payload that fails to parse ignores the tap.
                    if (inviteInfo == null) return
                    // The friend is recorded as the inviter's uuid, while the host's current game
                    // supplies the inviter package and id; the room is identified only by its CP
                    // room id.
                    conView.dallaVelInteractor.launchGame(
                        activity = listener.activity!!,
                        fragment = null,
                        inviteRoomId = inviteInfo.roomIdFromCp,
                        packageName = inviteInfo.pgk.orEmpty(),
                        gameId = inviteInfo.gid.orEmpty(),
                        roomInfo = MgsBriefRoomInfo(
                            roomIdFromCp = inviteInfo.roomIdFromCp,
                            roomName = null,
                            roomShowNum = null,
                            roomTags = null
                        ),
                        fromUuid = friendInfo.uuid,
                        inviterPkg = listener.gameInfo?.packageName,
                        inviterId = listener.gameInfo?.id?.toString(),
                        isFromInGames = inviteInfo.isTs,
                        categoryId = 8006
                    )
                    // After launching, the chat is cleared and hidden so it does not stay over the
                    // new game.
                    conView.resetConversation()
                }
                else -> {}
            }
        }

        // Validates in order a 10 second throttle, the game info, the friend uuid, a room with
        // members and an id, and a waiting room state, showing a toast and stopping at the first
        // failure. The click is tracked before these checks, so rejected attempts are counted too.
        fun inviteToRoom(
            view: MgsConversationView,
            friendInfo: FriendInfo,
            metaAppInfo: MetaAppInfoEntity?,
            listener: MgsInviteHost
        ) {
            EventTracker.trackWithPairs(
                EventCatalog.INVITE_FRIEND_CLICK,
                "friend_id" to friendInfo.uuid
            )
            // Example: an invite at time t sets lastTime to t; a tap at t + 4000 ms gives 4000 <
            // 10000 and is refused. After resetConversation lastTime is 0, so the next invite
            // passes this check.
            if (System.currentTimeMillis() - view.vm.lastTime < 10 * 1000) {
                ToastUtil2.showToastRes(R.string.repeat_invite_in_10s)
                return
            }
            val uuid = friendInfo.uuid
            if (metaAppInfo == null) {
                ToastUtil2.showToastRes(R.string.fetch_game_detail_failed)
                return
            }
            if (uuid.isNullOrEmpty()) {
                ToastUtil2.showToastRes(R.string.get_friend_info_error)
                return
            }
            val roomInfo = listener.roomInfo

            // When the current room has a parent room, the parent's id and state are used, but the
            // member count below still comes from the current room.
            val parentRoomInfo = roomInfo?.parentRoomInfo
            val roomCpId: String?
            val roomState: Int?
            if (parentRoomInfo == null) {
                roomCpId = roomInfo?.roomIdFromCp
                roomState = roomInfo?.roomState
            } else {
                roomCpId = parentRoomInfo.roomIdFromCp
                roomState = parentRoomInfo.roomState
            }
            // A null room or member list counts as zero members and fails the next check.
            val roomMemberCount = roomInfo?.memberList?.size ?: 0
            if (roomInfo == null ||
                roomMemberCount == 0 || roomCpId.isNullOrEmpty()
            ) {
                ToastUtil2.showToastRes(R.string.invite_in_game_need_room)
                return
            }
            if (roomState == null || roomState != 0) {
                // 房间不是等待状态，不能邀请
                ToastUtil2.showToastRes(R.string.can_not_invite_in_playing)
                return
            }
            // roomInfo is non-null here because of the check above; limit, name and show number
            // come from the current room, not the parent.
            val gameExtraInfo = roomInfo.run {
                MgsBriefRoomInfo(
                    memberCount = roomMemberCount,
                    roomIdFromCp = roomCpId,
                    roomLimit = roomLimit,
                    roomName = roomName,
                    roomShowNum = roomShowNum,
                    roomState = roomState,
                    roomTags = null,
                )
            }
            val gameInfo = metaAppInfo.run {
                MgsInviteTalvoDorInfo(
                    gameIcon = iconUrl,
                    gameName = displayName,
                    gameId = id.toString(),
                    packageName = packageName,
                )
            }
            listener.showInvite(MgsGameInviteEventInfo(roomInfo = gameExtraInfo, gameInfo = gameInfo, otherUuid = uuid))
            // 发送邀请事件
            val inviteInfo = InviteMessage.InviteInfo(
                roomCpId,
                metaAppInfo.packageName,
                metaAppInfo.id.toString(),
                listener.isInRoom(),
                metaAppInfo.displayName.toString(),
                metaAppInfo.iconUrl.toString(),
                ""
            )
            // The invite is sent on the event bus to the friend's uuid only after the invite UI
            // was shown.
            CpEventBus.post(MgsSendInviteEvent(friendInfo.uuid, inviteInfo))
            // The throttle timestamp is recorded only for invites that passed every check.
            view.vm.lastTime = System.currentTimeMillis()
            ToastUtil2.showToastIfNotEmpty("邀请成功")
        }

        // A friend counts as not playing when either the room's CP id or the game id is missing.
        internal fun isNotPlaying(it: FriendInfo): Boolean {
            return (it.status?.gameStatus?.room?.roomIdFromCp == null
                    || it.status?.gameStatus?.gameId == null)
        }
    }

    /**
     * The layout is inflated without attaching and then added as a child by hand, so the binding
     * wraps the inflated root.
     */
    val binding: ViewConversationBinding =
        ViewConversationBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.view_mgs_conversation,
                this,
                false
            ).apply {
                addView(this)
            }
        )

    /**
     * The view model is resolved through Koin on first access; the interactor is fetched from the
     * global Koin context on first use.
     */
    private val vm: MgsConversationViewModel by inject()

    private val dallaVelInteractor: DallaVelInteractor by lazy {
        GlobalContext.get().get<DallaVelInteractor>()
    }

    /**
     * Shared with the companion's onItemClick, which reads rows from it by position.
     */
    val adapter = MgsMessageAdapter()

    /**
     * Set by bindFriend; resetConversation calls its onTick.
     */
    var callback: MgsSimpleListener? = null

    /**
     * Runs after the property initializers above, so binding, vm and adapter already exist; the
     * view itself is passed as the lifecycle owner of the observer.
     */
    init {
        initViews()
        vm.messageLiveData.observe(this) {
            adapter.setList(it)
        }
    }

    private fun setView(info: FriendInfo) {
        binding.tvFriendName.text = info.name
        // With no game name the text becomes empty.
        binding.tvPlaying.text = info.status?.gameStatus?.gameName?.let { "正在玩$it" }.orEmpty()
        Glide.with(binding.ivAvatar)
            .load(info.avatar)
            .circleCrop()
            .into(binding.ivAvatar)
    }

    /**
     * The clear event must use the current target before it is nulled. Afterwards the throttle and
     * both message lists are reset, and the panel is hidden.
     */
    fun resetConversation() {
        callback?.onTick()
        CpEventBus.post(MgsClearEvent(vm.targetId.orEmpty()))
        vm.targetId = null
        vm.lastTime = 0L
        vm.messages.value = emptyList()
        // The adapter is also cleared directly so the list empties at once, without waiting for an
        // observer update.
        adapter.setList(emptyList())
        gone(true)
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            resetConversation()
        }
        // 消费点击，不向下传递
        binding.clContainer.setOnClickListener { }
        binding.rvMessage.adapter = adapter
        // Starts with empty input so the send button begins disabled and dimmed.
        setInputText(SpannableString(""))
    }

    /**
     * Blank text is dropped; a non-null targetId is required, so calling this before bindFriend or
     * after a reset throws.
     */
    fun sendText(text: String) {
        if (!text.isBlank()) {
            CpEventBus.post(MgsSendTxtEvent(vm.targetId!!, text))
            EventTracker.trackWithPairs(
                EventCatalog.EVENT_SLOT_E2_UPPER,
                "source" to "mgs"
            )
        }
    }

    fun bindFriend(
        friendInfo: FriendInfo,
        listener: MgsInviteHost,
        simpleListener: MgsSimpleListener?
    ) {
        callback = simpleListener
        // With no activity the device is treated as a phone and gets the vertical backgrounds.
        val isPadDevice = listener.activity?.let { DisplayUtil2.isTablet(it) } == true
        if (isPadDevice) {
            binding.clTitle.setBackgroundResource(R.drawable.shape_mgs_conversation_title_bg)
        } else {
            binding.clTitle.setBackgroundResource(R.drawable.shape_mgs_conversation_title_bg_vertical)
            binding.clContainer.setBackgroundResource(R.drawable.mgs_bg_expand_view_pro)
        }
        setVisibilityAnimatedPartial()
        // Clears the friend's local messages before the history request below reloads them.
        CpEventBus.post(MgsClearEvent(friendInfo.uuid))
        EventTracker.trackWithMap(EventCatalog.PAGE_SHOW, mapOf("pageName" to "ts私聊界面"))
        val isDefaultFlag = isNotPlaying(friendInfo)
        // Example: a friend in a room with a game id while the follow-room toggle is on gives
        // false, so the add-room button is hidden and no room-click event is tracked; with the
        // toggle off it is always true.
        val visibleEnable = isDefaultFlag || !PandoraToggle.isMgsFollowRoom
        if (visibleEnable) {
            EventTracker.trackWithBuilder(EventCatalog.FRIEND_ROOM_CLICK, {
                put("gameid", listener.gameInfo?.id ?: "")
                put("friend_uuid", friendInfo.uuid)
                put("source", "mgs")
            })
        }
        Logger2.i("add_room_visible friendInfo: $friendInfo")
        setView(friendInfo)
        binding.ivOnline.setVisibleOrGone(friendInfo.status?.status == 0)
        binding.tvAddRoom.setVisibleOrGone(visibleEnable)
        binding.tvPlaying.setVisibleOrGone(!isDefaultFlag)
        // The invite button depends only on the toggle and is shown while follow-room is off.
        binding.tvInvite.setVisibleOrGone(!PandoraToggle.isMgsFollowRoom)
        binding.tvInvite.setClickListener {
            inviteToRoom(this, friendInfo, listener.gameInfo, listener)
        }
        binding.tvAddRoom.setClickListener {
            AddFriendClickHandler(friendInfo, this, listener).invoke(it)
        }
        binding.tvInput.setOnClickListener {
            FriendChatClickListener(friendInfo, this, listener).onClick(it)
        }

        // Each bind replaces the click listener so taps use the latest friend and host.
        adapter.setOnItemClickListener { _, view, position ->
                onItemClick(this, listener, friendInfo, adapter, view, position)
            }
        // Set before the history request so incoming messages and later sends target this friend;
        // the request asks for 100 messages with no eldest-message anchor.
        vm.targetId = friendInfo.uuid
        CpEventBus.post(
            MgsRemoteHistoryMessagesEvent(
                conversationType = Conversation.ConversationType.PRIVATE,
                targetId = friendInfo.uuid,
                eldestMessage = null,
                reqCount = 100
            )
        )
        binding.ivAvatar.setOnClickListener {
            listener.goPlayerProfile(friendInfo)
        }
        binding.tvSend.setOnClickListener {
            // Sends whatever the input shows; the input is not cleared here.
            sendText(binding.tvInput.text.toString())
        }
    }

    /**
     * Non-empty text enables the send button at full opacity; empty text disables it at half
     * opacity.
     */
    fun setInputText(text: SpannableString) {
        binding.tvSend.isEnabled = text.isNotEmpty()
        binding.tvInput.setText(text)
        val value = if (text.isNotEmpty()) 1f else 0.5f
        binding.tvSend.alpha = value
    }
}
