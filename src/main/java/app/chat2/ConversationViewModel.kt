/*
 * Holds the state of one chat screen as LiveData and passes sends, typing events and friend
 * updates between the UI, MetaCloud and FriendBiz. The LiveData objects sit in lazies, but the
 * getters called in the property initializers create them at construction. targetUUID must be set
 * before the typing listener fires or onCleared runs, as addMessageListenerCoroutine does, because
 * reading an unset lateinit field throws. Sends go through the companion helpers, which pair
 * MetaCloud calls with listener objects that receive this view model. onCleared removes the friend
 * observer and the typing listener.
 */
package app.chat2

import logging.Logger2

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.friend.FriendBiz
import com.ly123.tes.mgs.metacloud.ITypingStatusListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.TypingStatus
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.meta.box.biz.friend.internal.model.FriendStatus
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.conversation.LocalMessageInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch

class ConversationViewModel(val metaRepository: MetaApiService) : ViewModel() {

    /**
     * Resolved from Koin on first read, and throws IllegalStateException if KoinHolder.koin is
     * null at that point.
     */
    private val ralviLiaInteractor: RalviLiaInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get(RalviLiaInteractor::class)
    }

    /**
     * Exposed as a Lazy. The Koin lookup runs on the first read of value and fails the same way as
     * the other Koin lazies when Koin has not started.
     */
    val interactorLazy = lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<AccountInteractor>(AccountInteractor::class)
    }

    val interactor: AccountInteractor
        get() = interactorLazy.value

    /**
     * Set by addMessageListenerCoroutine. The typing listener, buildRiskTipMessage and onCleared
     * read it and throw if it is still unset.
     */
    lateinit var targetUUID: String
    /**
     * Only PRIVATE lets buildRiskTipMessage build a tip, and onCleared resets it to null.
     */
    var conversationType: Conversation.ConversationType? = null

    private val imInteractor: ImInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get(ImInteractor::class)
    }

    /**
     * 本地缓存消息信息
     */
    val localMessageInfoLazy = lazy {
        // The first element holds the pending local message state and the second a message list.
        // clearLocalMessageState drops the list and marks the state done.
        MutableLiveData<Pair<LocalMessageInfo?, List<Message>?>>()
    }

    val resultLiveDataLazy = lazy {
        MutableLiveData<Pair<Boolean, String>>()
    }

    /**
     * 会话列表内容
     */
    val messageListLiveData = lazy {
        // Reading value on the new lazy right away creates the LiveData during construction, so
        // nothing is deferred here.
        MutableLiveData<List<Message>>()
    }.value

    /**
     * 好友状态变更
     */
    val friendStatusLazy = lazy {
        MutableLiveData<FriendStatus>()
    }
    /**
     * Posted by friendInfoUpdateObserver only when the friend's status changes.
     */
    val friendStatusLiveData = friendStatusLazy.value

    /**
     * 对方正在输入消息提醒
     */
    val messageTypeLazy = lazy {
        MutableLiveData<Message.MessageType?>()
    }
    /**
     * Null means the other side stopped typing.
     */
    val messageTypeLiveData = messageTypeLazy.value

    private val messageLazy = lazy {
        MutableLiveData<Message>()
    }

    /**
     * 好友信息
     */
    private val friendInfoLazy = lazy {
        MutableLiveData<FriendInfo>()
    }

    /**
     * 发送回调
     */
    val sendCallback: LifecycleCallback<Function1<Message, Unit>> =
        LifecycleCallback<Function1<Message, Unit>>()

    /**
     * 正在输入监听
     */
    val typingStatusListener: ITypingStatusListener = object : ITypingStatusListener {
        override fun onTypingStatusChanged(
            conversationType: Conversation.ConversationType?,
            targetId: String?,
            typingStatusSet: Collection<TypingStatus>?
        ) {
            // Events for other conversations are dropped. Reading targetUUID here throws if it was
            // never set.
            if (targetId != this@ConversationViewModel.targetUUID) {
                return
            }
            if (typingStatusSet != null && !typingStatusSet.isEmpty()) {
                for (typingStatus in typingStatusSet) {
                    val messageType = typingStatus.messageType
                    // postValue can merge posts that arrive close together, so observers may see
                    // only the last status's type when several come in one set.
                    messageTypeLazy.value.postValue(messageType)
                }
                return
            }
            // A null or empty set means typing has ended, which is signalled by posting null.
            messageTypeLazy.value.postValue(null)
        }
    }

    /**
     * These read the private lazies declared above. Kotlin runs initializers top to bottom, so
     * moving these lines higher would reach lazy fields that are still null.
     */
    val messageLiveData = getMessageData()
    val friendInfoLiveData = getFriendInfoData()
    val localMessageLiveData = getLocalMessageData()
    val resultLiveData = getResultData()

    /**
     * Stores each new FriendInfo with setValue, so it must run on the main thread. It then
     * compares the new status with the previous object's status.
     */
    val friendInfoUpdateObserver: suspend (FriendInfo) -> Unit = { friendInfo ->
        val oldFriendInfo = friendInfoLiveData.value
        friendInfoLiveData.value = friendInfo
        val status = friendInfo.status
        val oldStatus = oldFriendInfo?.status
        if (status != oldStatus)
        {
            // Writes the new status onto the previous object as well and posts it, so
            // friendStatusLiveData fires once per change. Example: old status A and new status B
            // posts B, and a second B posts nothing.
            oldFriendInfo?.status = status
            friendStatusLazy.value.postValue(status)
        }
    }


    /**
     * 清除本地临时消息
     */
    fun clearLocalMessageState() {
        // Runs only when local state exists. The state is marked successful and cleaned, and the
        // LiveData is reset with the same info and no list so that observers are notified.
        if (localMessageLiveData.value?.first != null) {
            localMessageLiveData.value?.first?.isSuccess = true
            localMessageLiveData.value?.first?.isClean = true
            localMessageLiveData.value = Pair(localMessageLiveData.value?.first, null)
        }
        // The null check avoids a needless notification when the LiveData is already empty.
        if (messageLiveData.value != null) {
            messageLiveData.value = null
        }
    }

    /**
     * Builds a local notice with one of three risk texts: type 1 and type 2 each pick their own,
     * and any other value picks the third. Returns null when there is no user uuid, no target, or
     * the conversation is not PRIVATE.
     */
    fun buildRiskTipMessage(riskPromptType: Int, now: Long): Message? {
        val userUuid = this.interactor.getUserUuid()
        val targetId = this.targetUUID
        val conversationType = this.conversationType
        if (!TextUtils.isEmpty(userUuid) && !TextUtils.isEmpty(targetId) && conversationType == Conversation.ConversationType.PRIVATE) {
            val content = Message.obtain(
                targetId, conversationType, InformationNotificationMessage.obtain(
                    if (riskPromptType == 1) "谨防以共号、代充值、代练等名义索要账号和密码的行为，向陌生人透露账号密码可能导致资产丢失，账号被盗"
                    else if (riskPromptType == 2) "【风险提示】不要转钱或将自身信息和各种账号密码透漏给其他人，保护好自身和财产安全"
                    else "【风险提示】在平台外沟通或交易需谨慎，谨防有人恶意行骗，保护好自身和财产安全"
                )
            )
            content.senderUserId = userUuid
            // Seconds, then the low ten digits of the millisecond time. Example: uuid u and now
            // 1700000000123 give u-1700000000-123.
            content.messageId = userUuid + "-" + (now / 1000) + "-" + (now % 10000000000L)
            // Marked as an outgoing, already-read CMD message in FAILED state, with all three
            // times set to now. This method only builds the message and sends nothing.
            content.messageDirection = Message.MessageDirection.SEND
            content.extra = ""
            content.isRead = true
            content.messageType = Message.MessageType.CMD
            content.sentStatus = Message.SentStatus.FAILED
            content.readTime = now
            content.receivedTime = now
            content.sentTime = now
            return content
        }
        return null
    }

    fun getFriendInfoData(): MutableLiveData<FriendInfo> {
        return this.friendInfoLazy.value
    }

    fun getLocalMessageData(): MutableLiveData<Pair<LocalMessageInfo?, List<Message>?>> {
        return this.localMessageInfoLazy.value
    }

    fun getMessageData(): MutableLiveData<Message> {
        return this.messageLazy.value
    }

    fun getResultData(): MutableLiveData<Pair<Boolean, String>> {
        return this.resultLiveDataLazy.value
    }

    override fun onCleared() {
        // cachedMaps lives in the companion, so clearing one view model empties the maps shared by
        // every instance.
        cachedMaps?.forEach { map -> map.clear() }
        cachedMaps = null

        conversationType = null

        val targetId = targetUUID
        // The observer registered by addMessageListenerCoroutine is removed under the
        // pendingWaiters lock, and only while FriendBiz is enabled.
        if (FriendBiz.enabled.get())
        {
            val waitingTagList = FriendBiz.pendingWaiters
            synchronized(waitingTagList)
            {
                waitingTagList[targetId]?.remove(friendInfoUpdateObserver)
            }
        }

        MetaCloud.unRegisterTypingStatusListener(typingStatusListener)
        super.onCleared()
    }

    /**
     * Inserts content as an incoming message from targetId only when the two users are not mutual
     * friends, with missing friend info counting as not friends, and only if the signed-in user
     * has a uuid. Returns bothFriend as read after the insert call, which is null when no friend
     * info is loaded.
     */
    fun insertIncomingMessage(conversationType: Conversation.ConversationType, targetId: String, content: String): Boolean? {
        val value = friendInfoLiveData.value
        if (value?.bothFriend != true) {
            val userInfo: MetaUserInfo? = interactor.userInfoData.value
            if (userInfo != null) {
                userInfo.uuid?.let { userUuid ->
                    MetaCloud.insertIncomingMessage(
                        targetId, userUuid, conversationType, content,
                        SystemMessageSendListener(this, targetId)
                    )
                }
            }
        }
        return friendInfoLiveData.value?.bothFriend
    }

    companion object {
        /**
         * Shared by all instances and cleared by whichever view model is cleared first. Volatile
         * makes the null write visible to other threads.
         */
        @Volatile
        private var cachedMaps: List<HashMap<*, *>>? = null

        fun sendInfoMessage(viewModel: ConversationViewModel, messageType: Int, content: String?, info: String?) {
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(block = InfoMessageJob(messageType, content, info, viewModel))
        }

        fun sendChatMessage(message: Message, viewModel: ConversationViewModel) {
            try {
                if (message.content is ImageMessage) {
                    val uriStr = (message.content as ImageMessage).remoteUri?.toString()
                    // A null URI makes the let return null, which is not equal to false, so
                    // control falls through to sendImageMessage.
                    if (uriStr?.let { it.startsWith("file", false) } == false) {
                        MetaCloud.sendMessage(message, TextSendErrorListener(message, viewModel))
                        return
                    }
                    MetaCloud.sendImageMessage(message, MediaSendListener(viewModel))
                    return
                }
                // Every other content type takes the plain send path.
                MetaCloud.sendMessage(message, TextSendListener(viewModel))
            } catch (e: Exception) {
                // Exceptions thrown while dispatching are logged and swallowed.
                Logger2.e(e)
            }
        }

        fun sendTextMessage(viewModel: ConversationViewModel, targetId: String, content: String, conversationType: Conversation.ConversationType) {
            // The sender fields are null when no account info is loaded, and the avatar string is
            // parsed into a Uri only if it is present.
            val userInfo: MetaUserInfo? = viewModel.interactor.userInfoData.value
            MetaCloud.sendTextMessage(
                targetId, content, conversationType,
                null, null,
                UserInfo(userInfo?.uuid, userInfo?.nickname, userInfo?.avatar?.let { Uri.parse(it) }),
                TextMessageSendListener(viewModel, targetId)
            )
        }
    }

    /** A send to [targetId] failed with [errorCode]: the server's [errorMsg] is shown in the conversation. */
    fun sendInfoMessage(errorCode: Int, errorMsg: String?, targetId: String?) {
        // errorCode is passed on as the messageType of the info job.
        sendInfoMessage(this, errorCode, errorMsg, targetId)
    }

    fun sendMessageAsync(toUuid: String, text: String, callback: (DataResult<Boolean>) -> Unit) {
        // CheckMessageRequest receives the callback and this view model, and the launch is
        // cancelled along with viewModelScope.
        viewModelScope.launch(block = CheckMessageRequest(toUuid, text, this, callback))
    }
}
