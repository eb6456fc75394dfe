package com.meta.box.ui.mgs.ball

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.asFlow
import app.elvotec.CpEventBus
import app.mgs.callback.JalveRenListener
import app.mgs.callback.MgsRoomController
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.biz.mgs.data.model.StrangerMessageExtra
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.ConversationInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.model.event.mgs.MGSPrivateMessageRead
import com.meta.box.data.model.event.mgs.NewMessageEvent
import com.meta.box.data.model.mgs.TempMessage
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrGone
import com.meta.box.util.extension.setWidth
import app.viewbinding.MessageChatBinding
import meldebex.FloatBallTransitionListener
import meldebex.MgsTsClickReporter
import meldebex.MgsUgcCardClickHandler
import meldebex.NoOpFriendConsumer
import meldebex.UnreadBadgeUpdater
import meldebex.ViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import mgs.scene.getMgsSceneConfig
import mgs.scene.MgsSceneConfigPresenter
import app.util6.truncateToWidth
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class MgsFloatBallView : LinearLayout, JalveRenListener {

    val app: Application
    val metaApp: Context
    val listener: MgsRoomController

    lateinit var binding: MessageChatBinding
    lateinit var mainHandler: Handler

    private companion object {
        const val zero = 0
    }

    private val mgsUserPresenterLazy: Lazy<MgsSceneConfigPresenter> = lazy(ViewModelFactory(this))
    val presenter by mgsUserPresenterLazy

    private val conversationInteractor: ConversationInteractor = GlobalContext.get().get()
    val conversationFilter: MgsInteractor = GlobalContext.get().get()
    private val friendInteractor: FriendInteractor = GlobalContext.get().get()
    private val scope = MainScope()

    private var chatJob: Job? = null

    private var newChatClickCallback: (FriendInfo) -> Unit = NoOpFriendConsumer

    private val conversationObserver =
        UnreadBadgeUpdater(this)

    constructor(app: Application, metaApp: Application, isHouseInViting: Boolean, listener: MgsRoomController) : super(metaApp) {
        this.app = app
        this.metaApp = metaApp
        this.listener = listener
        val rootView = LayoutInflater.from(metaApp).inflate(
            R.layout.view_mgs_float_ball,
            this,
            false
        )
        this.addView(rootView)

        binding = MessageChatBinding.bind(rootView)
        mainHandler = Handler(Looper.getMainLooper())

        binding.msgExitIcon.setImageResource(if (isHouseInViting) R.drawable.icon_mgs_more_menu else R.drawable.icon_mgs_exit_ball)

        binding.floatBallLayout.addTransitionListener(FloatBallTransitionListener(this))

        binding.UserInfoBinding.likeLayout.setClickListener(
            MgsTsClickReporter(this)
        )

        binding.UserInfoBinding.userInfoLayout.setClickListener(
            MgsUgcCardClickHandler(this)
        )
    }

    override fun onSwitch(isLike: Boolean?, visibility: Boolean) {
        binding.UserInfoBinding.likeLayout.setVisibilityAnimatedPartial(visibility)
        if (visibility) {
            binding.UserInfoBinding.likeButton.setBackgroundResource(
                if (isLike == true) R.drawable.icon_like_selected
                else R.drawable.icon_like_default
            )
            binding.UserInfoBinding.likeButton.requestLayout()
            listener.refresh()
        }
    }

    override fun onSend(nickName: String?, avatar: String?, isVisibility: Boolean) {
        binding.UserInfoBinding.userInfoLayout.setVisibilityAnimatedPartial(isVisibility)
        if (isVisibility) {
            val pair = truncateToWidth(12, nickName ?: "")
            val config = presenter.userService.getResIdBean()
            val tsType = if (config.tsType == -1L) {
                ResIdBean.TS_TYPE_NORMAL
            } else {
                config.tsType
            }
            val gameCode =  config.gameCode ?: ""
            binding.UserInfoBinding.nickNameText.text = if (pair.first) "${nickName?.substring(0, pair.second)}" else nickName
            Glide.with(context).load(avatar).transform(CircleCrop()).into(binding.UserInfoBinding.avatarImage)
            val trackMap = HashMap<String, Any>().apply {
                putAll(listener.getExtras())
                put("", tsType)
                put("ugc_parent_id", gameCode)
            }
            listener.refresh()
            EventTracker.trackWithMap(EventCatalog.MGS_USER_CARD_SHOW, trackMap)
        }
    }

    fun setFloatBallSize(isNormal: Boolean) {
        // dp to px
        binding.floatBallLayout.setWidth(
            ((if (isNormal) 28F else 78F) * metaApp.resources.displayMetrics.density + 0.5F).toInt()
        )
    }

    fun onOrdinaryBallClick() {
        val config = presenter.userService.getResIdBean()
        val tsType = if (config.tsType == -1L) {
            ResIdBean.TS_TYPE_NORMAL
        } else {
            config.tsType
        }
        val gameCode =  config.gameCode ?: ""
        if (binding.floatBallLayout.currentState != R.id.floating_ball_end) {
            val trackExpandMap = HashMap<String, Any>().apply {
                putAll(listener.getExtras())
                put("float_type", "normal")
                put("", tsType)
                put("ugc_parent_id", gameCode)
            }
            EventTracker.trackWithMap(EventCatalog.FLOAT_BALL_EXPAND, trackExpandMap)
            setFloatBallSize(false)
            binding.floatBallLayout.transitionToState(R.id.floating_ball_end)
        } else {
            val trackShrinkMap = HashMap<String, Any>().apply {
                putAll(listener.getExtras())
                put("float_type", "normal")
                put("", tsType)
                put("ugc_parent_id", gameCode)
            }
            EventTracker.trackWithMap(EventCatalog.FLOAT_BALL_COLLAPSE, trackShrinkMap)
            listener.clear()
        }
    }

    fun setPrivateChatVisible(isVisible: Boolean) {
        binding.privateNewChatLayout.setVisibleOrGone(isVisible)
        binding.privateTopArrow.setVisibleOrGone(isVisible)
    }

    fun setMessageBadgeVisible(unreadCount: Int) {
        binding.msgUnreadDot.isVisible = unreadCount > 0
    }

    fun getMgsSceneConfig() {
        val presenter = this.presenter
        val gameCode = presenter.userService.getGameId() ?: return
        MainScope().launch { presenter.getMgsSceneConfig(gameCode) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!PandoraToggle.isMgsFriendChat) return

        conversationInteractor.conversationsLive.observeForever(conversationObserver)
        CpEventBus.register(this@MgsFloatBallView)
    }

    override fun onDetachedFromWindow() {
        if (PandoraToggle.isMgsFriendChat) {
            CpEventBus.unregister(this@MgsFloatBallView)
            conversationInteractor.conversationsLive.removeObserver(conversationObserver)
            binding.newChatLayout.gone(true)
            chatJob?.cancel()
        }

        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NewMessageEvent) {
        val message = GsonUtil.gsonSafeParse<TempMessage>(event.json) ?: return
        val key = PandoraToggle.isOpenStrangerPrivateChat
        if (key) {
            if (message.messageType == Message.MessageType.CUSTOM_PRIVATE) {
                // Stranger message: mark it read when it comes from the current room
                val roomInfo = listener.getRoomInfo()
                if (roomInfo != null) {
                    val hasPermission = listener.hasPermission(message.targetId)
                    if (hasPermission) {
                        val data = JSONObject(message.content.toString()).optString("data")
                        val cmdPrivateMessage = GsonUtil.gsonSafeParse<CMDPrivateMessage>(data)
                        val extraStr = cmdPrivateMessage?.content?.extra
                        val extra = GsonUtil.gsonSafeParse<StrangerMessageExtra>(extraStr)
                        if ((extra != null) && (extra.roomInfo.rooChatId == roomInfo.roomChatId)) {
                            message.receivedStatus.setRead()
                            CpEventBus.post(
                                MGSPrivateMessageRead(
                                    message.messageId,
                                    message.receivedStatus
                                )
                            )
                            listener.hasPermission(message.targetId)
                        }
                    } else {
                        listener.hasPermission(message.targetId)
                    }
                }

                val roomInfo2 = listener.getRoomInfo()
                if (roomInfo2 != null && !listener.isReady() && listener.hasPermission(message.targetId)) {
                    setPrivateChatVisible(true)
                    roomInfo2.memberList?.find { it.uuid == message.targetId }?.let { stranger ->
                        Glide.with(context).load(stranger.avatar).transform(CircleCrop())
                            .into(binding.privateAvatarImage)
                        val pair = truncateToWidth(20, stranger.nickname)
                        binding.privateMessageContentText.text = metaApp.getString(R.string.private_message_tip,
                            if (pair.first) "${stranger.nickname.substring(0, pair.second)}..." else stranger.nickname
                        )
                    }
                }
            }
        }

        // Friend message: show the new chat bubble for ten seconds
        if (!PandoraToggle.isMgsFriendChat) return
        if (message.messageType != Message.MessageType.INVITE && message.messageType != Message.MessageType.IMAGE && message.messageType != Message.MessageType.TXT) return
        val privateChat = message.conversationType == Conversation.ConversationType.PRIVATE && message.messageDirection != Message.MessageDirection.SEND
        if (!privateChat) return

        val show = binding.UserInfoBinding.rootView.visibility == View.VISIBLE
        if (!show) return

        chatJob?.cancel()
        chatJob = scope.launch {
            val friend = withContext(Dispatchers.IO) {
                val friendList = friendInteractor.friendListLiveData().asFlow().first()
                friendList?.find { it.uuid == message.targetId }
            } ?: return@launch

            when (message.messageType) {
                Message.MessageType.TXT -> {
                    val content = JSONObject(message.content.toString()).optString("content")
                    binding.messageContentText.text = content
                }

                Message.MessageType.IMAGE -> binding.messageContentText.setText(R.string.send_you_a_pic)
                Message.MessageType.INVITE -> binding.messageContentText.setText(R.string.send_you_a_invite)
                else -> binding.messageContentText.setText(R.string.send_you_a_message)
            }
            Glide.with(binding.avatarImage).load(friend.avatar).circleCrop()
                .into(binding.avatarImage)

            binding.newChatLayout.setClickListener {
                binding.newChatLayout.gone(true)

                newChatClickCallback(friend)

                EventTracker.trackEvent(EventCatalog.NEW_CHAT_CLICK)
            }

            EventTracker.trackEvent(EventCatalog.NEW_CHAT_SHOW)
            val isShowNewChatLayout = true
            binding.newChatLayout.setVisibilityAnimated(isShowNewChatLayout,isShowNewChatLayout)
            binding.rootView.requestLayout()
            delay(10 * 1000)
            binding.newChatLayout.gone(true)
        }
    }

    fun setBallOnTouchListener(onTouchListener: OnTouchListener) {
        binding.floatBallLayout.setOnTouchListener(onTouchListener)
        binding.messageBallLayout.setOnTouchListener(onTouchListener)
        binding.msgExitBallLayout.setOnTouchListener(onTouchListener)
        binding.msgMemberBallLayout.setOnTouchListener(onTouchListener)
    }

    override fun setInputVisibility(visibility: Boolean) {
        listener.setLoading(visibility)
    }

    fun setOnNewChatClickCallback(onNewChatClickCallback: (FriendInfo) -> Unit) {
        newChatClickCallback = onNewChatClickCallback
    }

    fun setOrdinary(isOrdinary: Boolean) {
        binding.floatBallLayout.visibility = if (isOrdinary) VISIBLE else INVISIBLE
        binding.messageBallLayout.visibility = if (isOrdinary) GONE else VISIBLE
        binding.msgMemberBallLayout.visibility = if (isOrdinary) GONE else VISIBLE
        binding.msgExitBallLayout.visibility = if (isOrdinary) GONE else VISIBLE
    }
}
