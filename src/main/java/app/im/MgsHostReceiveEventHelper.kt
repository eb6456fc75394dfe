/*
 * Bridges bus events to the IM SDK and the backend API, and posts the results back as new bus
 * events. Each @Subscribe handler takes one request type: refreshing the conversation list, paging
 * remote history, sending text after a server check, clearing a private chat, setting receipt
 * status, and sending invites. Coroutine work runs in one shared MainScope, so it starts on the
 * main thread even when the handler is delivered on a background thread. Results come back as
 * ConversationListEvent, MessageTempEvent or NewMessageEvent, with JSON-serialized payloads.
 */
package app.im

import android.net.Uri
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.elvotec.CpEventBus
import app.data.api.MetaApiService
import app.util6.ToastUtil2
import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.conversation.CheckMessage
import com.meta.box.data.model.event.ConversationListEvent
import com.meta.box.data.model.event.ConversationRefreshEvent
import com.meta.box.data.model.event.mgs.MGSPrivateMessageRead
import com.meta.box.data.model.event.mgs.MessageTempEvent
import com.meta.box.data.model.event.mgs.MgsClearEvent
import com.meta.box.data.model.event.mgs.MgsRemoteHistoryMessagesEvent
import com.meta.box.data.model.event.mgs.MgsSendInviteEvent
import com.meta.box.data.model.event.mgs.MgsSendTxtEvent
import com.meta.box.data.model.event.mgs.NewMessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.context.GlobalContext
import unnamed.toJson
import timber.log.Timber

object MgsHostReceiveEventHelper {

    /**
     * MainScope pairs Dispatchers.Main with a SupervisorJob, so one failed launch does not cancel
     * the others started here.
     */
    private val scope = MainScope()

    /**
     * These dependencies are looked up from the global Koin container on first access, so Koin
     * must already be started when a handler first uses one. A missing definition fails at that
     * first use, not when the object is created.
     */
    private val imRepository: MetaApiService by lazy {
        GlobalContext.get().get()
    }

    private val chatInteractor: AccountInteractor by lazy {
        GlobalContext.get().get()
    }

    private val conversationInteractor: ImInteractor by lazy {
        GlobalContext.get().get()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConversationRefreshEvent) {
        // Requests up to 100 conversations of type group_friend with a null first argument. The
        // callback's data is serialized and posted with 0 as the second argument.
        scope.launch {
            Timber.i("mingbin_conversation refresh list")
            imRepository.fetchConversationList(
                null,
                100,
                "group_friend"
            ) { data ->
                CpEventBus.post(ConversationListEvent(this.toJson(data.data), 0))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MgsRemoteHistoryMessagesEvent) {
        Timber.i("mingbin_conversation_RemoteHistoryMessages")
        // A null targetId throws before the SDK is called. A missing conversation type falls back
        // to PRIVATE, a missing eldest message passes a null message id, and each request asks for
        // 100 messages.
        MetaCloud.getHistoryMessages(
            event.targetId!!,
            event.conversationType ?: Conversation.ConversationType.PRIVATE,
            event.eldestMessage?.messageId,
            100,
            object : IResultListener {
                override fun onSuccess(list: List<Message>?) {
                    Timber.d("mingbin_conversation_RemoteHistoryMessages $list")
                    CpEventBus.post(
                        MessageTempEvent(
                            event.targetId,
                            this.toJson(list)
                        )
                    )
                }

                // Failures are only logged and no event is posted, so a subscriber waiting for
                // history gets no reply.
                override fun onError(s: String?) {
                    Timber.i("mingbin_conversation_RemoteHistoryMessages $s")
                }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MgsSendTxtEvent) {
        Timber.i("send start $event")
        // The user info is read once, on the delivering thread, before the coroutine starts, so
        // later account changes do not affect this send.
        val user = chatInteractor.userInfoData.value
        scope.launch {
            //检查发送CHAT消息
            imRepository.checkMessage(CheckMessage().apply {
                toUuid = event.targetUuid
                imMsg = CheckMessage.ImMsg().apply {
                    imContent = CheckMessage.ImMsg.ImContent().apply {
                        content = event.txt
                    }
                }
            }).collect {
                // Each emission of the check flow is handled on the main thread. Only a data value
                // of exactly true lets the text through, so false or null drops it without notice.
                withContext(Dispatchers.Main) {
                    block(it.data == true, event.targetUuid, event.txt, user)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MgsClearEvent) {
        scope.launch {
            // Always clears the target as a PRIVATE conversation, passing null as the third
            // argument.
            conversationInteractor.clearMessages(
                Conversation.ConversationType.PRIVATE,
                event.targetId,
                null
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MGSPrivateMessageRead) {
        // The SDK's boolean result is only logged.
        MetaCloud.setMessageReceivedStatus(event.messageId, event.status) { booleanValue ->
            Timber.d("MGSPrivateMessageRead $booleanValue")
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: MgsSendInviteEvent) {
        scope.launch {
            MetaCloud.sendInviteMessage(
                event.targetId,
                Conversation.ConversationType.PRIVATE,
                event.inviteInfo,
                object : ISendTextMessageListener {
                    // A failure shows a toast that includes the message and the error text.
                    override fun onError(imMessage: Message, i: Int, s: String?) {
                        ToastUtil2.showToastIfNotEmpty("发送消息失败, 请重试 $imMessage , $s")
                    }

                    // On success, the sent message is posted as a NewMessageEvent, the same way as
                    // in SendTextListener, and then the invite success is tracked.
                    override fun onSuccess(imMessage: Message) {
                        CpEventBus.post(
                            NewMessageEvent(
                                imMessage.targetId,
                                imMessage.messageId,
                                this.toJson(imMessage)
                            )
                        )
                        EventTracker.trackEvent(EventCatalog.MGS_INVITE_SEND_SUCCESS)
                    }
                })
        }
    }

    private fun block(
        checkResult: Boolean,
        targetUuid: String,
        txt: String,
        user: MetaUserInfo?
    ) {
        // Sends only when the check passed. A null user yields a UserInfo with null fields. A null
        // or blank avatar gives a null Uri, and any other value is parsed, while the raw string is
        // also set on avatar.
        if (checkResult) {
            MetaCloud.sendTextMessage(
                targetUuid,
                txt,
                Conversation.ConversationType.PRIVATE,
                null,
                null,
                UserInfo(
                    user?.uuid,
                    user?.nickname,
                    if (user?.avatar.isNullOrBlank()) {
                        null
                    } else {
                        Uri.parse(user?.avatar)
                    }
                ).apply {
                    avatar = user?.avatar
                },
                SendTextListener()
            )
        }
    }
}
