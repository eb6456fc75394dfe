/*
 * Implements the IM interface on top of the Tencent V2TIM SDK. Each call becomes a request to
 * V2TIMManager, its message manager or its conversation manager, and small private callback
 * classes turn the SDK's callbacks back into the caller's lambdas, ValueCallback or listener
 * types. initSdk has to run first: it attaches the advanced-message, conversation, connection and
 * group listeners and then initialises the SDK with the numeric app key. Send methods wrap content
 * as text, image or custom JSON messages and address it to a user for PRIVATE conversations or to
 * a group otherwise. Several read, history and delete calls run in GlobalScope coroutines and
 * return at once.
 */
package app.messaging.tencent

import android.app.Application
import android.net.Uri
import app.chat.conversationKey
import app.chat.helper.ConversationGroupHelper
import app.chat.helper.FilteredConversationListCallback
import app.chat.helper.GameCardMessageSender
import app.chat.helper.MediaMessageSendCallback
import app.chat.helper.MessageSendCallback
import app.chat.helper.SystemMessageSendCallback
import app.chat.helper.TextMessageSendResultCallback
import app.chat.helper.TypingStatusRegistry
import app.core.toConversationType
import app.core.toMessage
import app.core.toMetaConversation
import app.im2.MessageSendCallback as TypingMessageSendCallback
import app.messaging.tencent.ConversationListCallback as ConversationPageCallback
import app.login.ImLoginCallback
import com.ly123.tes.mgs.metacloud.IChatRoomSystemListener
import com.ly123.tes.mgs.metacloud.ICommandMessageListener
import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.IM
import com.ly123.tes.mgs.metacloud.IResultListener
import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener
import com.ly123.tes.mgs.metacloud.ISendSystemMessageListener
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.ITypingStatusListener
import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener
import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.message.HutNeighborCardMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.ly123.tes.mgs.metacloud.model.UserInfo
import com.tencent.imsdk.manager.BaseManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.File

/**
 * Tencent IM 协议 [IM] 实现
 */
internal class TencentIm : IM {

    /**
     * Only the fully logged-in state counts as connected, so a login that is still in progress
     * reads as false.
     */
    override fun isConnected(): Boolean {
        return V2TIMManager.getInstance().loginStatus ==
                V2TIMManager.V2TIM_STATUS_LOGINED
    }

    /**
     * Builds the SDK config, reattaches the shared listeners and then initialises the SDK.
     * application is handed to initSDK unchanged, even when null.
     */
    override fun initSdk(
        application: Application?,
        appKey: String,
        shouldToken: String?,
        isDebug: Boolean
    ) {
        val config = V2TIMSDKConfig()
        // The SDK logs at debug level only when isDebug is set; otherwise its logging is turned
        // off completely.
        config.logLevel = if (isDebug) {
            V2TIMSDKConfig.V2TIM_LOG_DEBUG
        } else {
            V2TIMSDKConfig.V2TIM_LOG_NONE
        }
        // Each listener is removed before it is added again, so calling initSdk a second time does
        // not register the same listener object twice.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(lazyAdvancedMsgListener.value)
        V2TIMManager.getMessageManager().addAdvancedMsgListener(lazyAdvancedMsgListener.value)
        V2TIMManager.getConversationManager().removeConversationListener(lazyConversationListener.value)
        V2TIMManager.getConversationManager().addConversationListener(lazyConversationListener.value)
        V2TIMManager.getInstance().removeIMSDKListener(lazyConnectListener.value)
        V2TIMManager.getInstance().addIMSDKListener(lazyConnectListener.value)
        V2TIMManager.getInstance().addGroupListener(lazyChatRoomGroupListener.value)
        // The app key must be numeric text. A key such as "abc" fails toIntOrNull, and 0 is passed
        // to initSDK in its place.
        V2TIMManager.getInstance()
            .initSDK(application, appKey.toIntOrNull() ?: 0, config)
    }

    override fun registerMessageType(messageContentClassList: List<Class<out MessageContent>>) {
    }

    /**
     * Only userId and token reach the SDK, and appKey plays no part in the login. ImLoginCallback
     * receives the login result.
     */
    override fun login(appKey: String, token: String, userId: String?) {
        V2TIMManager.getInstance().login(userId, token, ImLoginCallback())
    }

    /**
     * Chat rooms map to V2TIM groups. The join is sent with an empty join message, and option is
     * not passed to the SDK.
     */
    override fun joinChatRoom(
        chatRoomId: String,
        option: Int,
        callback: ((Boolean, Int, String?) -> Unit)?
    ) {
        V2TIMManager.getInstance().joinGroup(chatRoomId, "",
            JoinChatRoomCallback(callback)
        )
    }

    /**
     * Turns the join result into the (success, code, message) lambda. Success gives (true, 0,
     * null) and failure passes on the SDK's code and description. When the callback is null, both
     * outcomes do nothing.
     */
    private class JoinChatRoomCallback(
        private val callback: ((Boolean, Int, String?) -> Unit)?
    ) : V2TIMCallback {
        override fun onSuccess() {
            callback?.invoke(true, 0, null)
        }

        override fun onError(code: Int, desc: String?) {
            callback?.invoke(false, code, desc)
        }
    }

    /**
     * The caller gets no result from a quit. QuitChatRoomCallback only logs the outcome together
     * with the room id.
     */
    override fun quitChatRoom(chatRoomId: String) {
        V2TIMManager.getInstance().quitGroup(chatRoomId,
            QuitChatRoomCallback(chatRoomId))
    }

    /**
     * Logs the quitGroup outcome for one room id. On failure it also logs the SDK code and
     * description.
     */
    private class QuitChatRoomCallback(private val chatRoomId: String) : V2TIMCallback {
        override fun onSuccess() {
            Timber.i("Join chatroom success. chatRooId:$chatRoomId")
        }

        override fun onError(code: Int, desc: String?) {
            Timber.w("Join chatroom failed. chatRooId:$chatRoomId code:$code msg:$desc")
        }
    }

    /**
     * LogoutCallback ignores both outcomes, so a logout failure is never seen by callers.
     */
    override fun logout() {
        V2TIMManager.getInstance().logout(LogoutCallback())
    }

    private class LogoutCallback : V2TIMCallback {
        override fun onSuccess() {
        }

        override fun onError(code: Int, desc: String?) {
        }
    }

    override fun getDeltaTime(): Long {
        return V2TIMManager.getInstance().serverTime - System.currentTimeMillis()
    }

    /**
     * Command listeners go into a collection shared with the rest of the code. Removal goes
     * through the same collection, so unregister with the instance that was registered.
     */
    override fun registerCommandMessageListener(listener: ICommandMessageListener) {
        commandListeners.add(listener)
    }

    override fun unregisterCommandMessageListener(listener: ICommandMessageListener) {
        commandListeners.remove(listener)
    }

    override fun registerConversationListener(listener: IConversationListener) {
        conversationListeners += listener
    }

    override fun unregisterConversationListener(listener: IConversationListener) {
        conversationListeners -= listener
    }

    /**
     * nextSeq is the text form of the SDK's numeric cursor. A null or non-numeric value falls back
     * to 0 and fetches the first page. The page is filtered by type after it arrives, so it can
     * hold fewer than count entries.
     */
    override fun getConversationListByPage(
        nextSeq: String?, count: Int,
        conversationType: Conversation.ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    ) {
        V2TIMManager.getConversationManager().getConversationList(
            nextSeq?.toLongOrNull() ?: 0,
            count,
            ConversationListCallback(callback, conversationType)
        )
    }

    /**
     * Gathers every conversation of one type by asking MetaCloud for pages of 20 until a page
     * reports isFinished. With 45 conversations, all of the requested type, the pages carry 20, 20
     * and 5, and only the third is finished. Conversations of other types are filtered out of each
     * page, so pages can come back shorter while the loop goes on.
     */
    override suspend fun getConversationList(
        type: Conversation.ConversationType
    ): List<MetaConversation> {
        val list = mutableListOf<MetaConversation>()
        try {
            var nextSeq: String? = null
            while (true) {
                // The coroutine stays suspended until the continuation handed to
                // ConversationPageCallback is resumed, either with a page or with an exception.
                val pagingResult = suspendCoroutine<PagingResult<List<MetaConversation>>> {
                    MetaCloud.getConversationListByPage(
                        nextSeq, 20, type,
                        ConversationPageCallback(it)
                    )
                }
                // The page's items are added before the finished check, so the last page's
                // conversations are included as well.
                list.addAll(pagingResult.data)
                if (pagingResult.isFinished) {
                    break
                }
                // The cursor from this page drives the next request. It is read only when more
                // pages remain.
                nextSeq = pagingResult.nextSeq
            }
            return list
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    override fun removeConversation(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // The SDK receives the id produced by conversationKey for this type, not the raw
        // conversationId.
        V2TIMManager.getConversationManager()
            .deleteConversation(
                conversationId.conversationKey(conversationType), DeleteConversationCallback(callback)
            )
    }

    /**
     * Reports true when the deletion succeeds. On failure it logs the SDK code and description and
     * then reports false.
     */
    private class DeleteConversationCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : V2TIMCallback {
        override fun onSuccess() {
            callback?.invoke(true)
        }

        override fun onError(code: Int, desc: String?) {
            Timber.d("metaCloud %s %s", code, desc)
            callback?.invoke(false)
        }
    }

    override fun getRemoteHistoryMessages(
        targetId: String,
        conversationType: Conversation.ConversationType,
        message: Message?,
        count: Int,
        listener: IResultListener
    ) {
        // Only the anchor message's id is kept, and a null message means no anchor. The id is
        // captured before the coroutine starts.
        val lastMessageId = message?.messageId
        // The request runs in a GlobalScope coroutine, so this method returns at once. Results
        // reach the listener from GetRemoteHistoryMessagesJob.
        GlobalScope.launch {
            GetRemoteHistoryMessagesJob(
                conversationType,
                targetId,
                count,
                lastMessageId,
                listener
            ).run()
        }
    }


    override fun getHistoryMessages(
        targetId: String,
        conversationType: Conversation.ConversationType,
        lastMessageId: String?,
        count: Int,
        listener: IResultListener
    ) {
        GlobalScope.launch {
            // The qualified name calls the package-level getHistoryMessages, whose parameter order
            // differs, rather than this member.
            app.messaging.tencent.getHistoryMessages(
                conversationType,
                targetId,
                count,
                lastMessageId,
                listener
            )
        }
    }

    override fun getUnReadCount(conversationType: Conversation.ConversationType,
                                conversationId: String, callback: (Int) -> Unit) {
        // The conversation is looked up by its conversationKey, and its unreadCount is reported.
        V2TIMManager.getConversationManager().getConversation(
            conversationId.conversationKey(conversationType), ConversationUnreadCallback(callback)
        )
    }

    private class ConversationUnreadCallback(
        private val callback: (Int) -> Unit
    ) : V2TIMValueCallback<V2TIMConversation> {
        override fun onSuccess(t: V2TIMConversation) {
            val count = t.unreadCount
            callback(count)
        }

        /**
         * Errors report 0, so a 0 can mean either a failed lookup or no unread messages.
         */
        override fun onError(code: Int, desc: String?) {
            callback(0)
        }
    }

    override fun getUnReadCount(callback: (Int) -> Unit) {
        // Asks the SDK for the unread total across all conversations.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(
            TotalUnreadCallback(callback)
        )
    }

    private class TotalUnreadCallback(private val callback: (Int) -> Unit) : V2TIMValueCallback<Long> {
        override fun onSuccess(t: Long) {
            // The SDK gives a Long. toInt keeps its low 32 bits, so any value up to Int.MAX_VALUE
            // passes through unchanged.
            val count = t.toInt()
            callback(count)
        }

        override fun onError(code: Int, desc: String?) {
            Timber.i("Failed to get total unread count. code:$code msg:$desc")
            callback(0)
        }
    }

    override suspend fun getUnreadMessageCountByFilter(group: String?, callback: ((Long) -> Unit)?) {
        ConversationGroupHelper.getUnreadMessageCountByFilter(group, callback)
    }

    override fun getConversation(conversationId: String, callback: ((MetaConversation) -> Unit)?) {
        // Unlike removeConversation and getUnReadCount, the id goes to the SDK as given, without
        // conversationKey. MetaConversationCallback handles the result.
        V2TIMManager.getConversationManager().getConversation(conversationId,
            MetaConversationCallback(callback)
        )
    }

    override fun clearMessages(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        val v2TimCallback = ClearHistoryCallback(callback)
        // PRIVATE clears one-to-one history by user id. Every other type is treated as a group id.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            V2TIMManager.getMessageManager().clearC2CHistoryMessage(
                conversationId, v2TimCallback
            )
        } else {
            V2TIMManager.getMessageManager().clearGroupHistoryMessage(
                conversationId, v2TimCallback
            )
        }
    }

    override fun removeResendMessage(messageId: String) {
    }

    override fun syncConversationReadStatus(
        type: Conversation.ConversationType,
        targetId: String,
        timestamp: Long,
        callback: (Boolean) -> Unit
    ) {
        // Reports success at once. No SDK request is made and none of the arguments is read.
        callback(true)
    }

    override fun clearMessageUnReadStatus(
        type: Conversation.ConversationType,
        targetId: String,
        callback: (Boolean) -> Unit
    ) {
        val clearCallback = MarkReadCallback(callback)
        // PRIVATE marks the one-to-one conversation with targetId as read, and other types mark
        // the group targetId. Either way every message in that conversation counts as read.
        if (type == Conversation.ConversationType.PRIVATE) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, clearCallback)
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(targetId, clearCallback)
        }
    }

    override fun sendTextMessage(
        targetId: String,
        message: String,
        conversationType: Conversation.ConversationType,
        extra: String?,
        extraData: String?,
        userInfo: UserInfo,
        listener: ISendTextMessageListener
    ) {
        // The text message is created before the type check. The listener and this message object
        // go together into TextMessageSendResultCallback.
        val v2TimMessage = V2TIMManager.getMessageManager().createTextMessage(message)
        // Only PRIVATE and CHATROOM send anything. Other types fall into the empty branch and the
        // listener is never called. extra, extraData and userInfo are not attached to the message.
        when (conversationType) {
            Conversation.ConversationType.PRIVATE -> {
                V2TIMManager.getMessageManager().sendMessage(
                    v2TimMessage, targetId, null,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                    false, V2TIMOfflinePushInfo(),
                    TextMessageSendResultCallback(listener, v2TimMessage)
                )
            }
            Conversation.ConversationType.CHATROOM -> {
                // Chat-room text is marked so that it does not raise receivers' unread counts.
                // Private text still counts.
                v2TimMessage.isExcludedFromUnreadCount = true
                V2TIMManager.getMessageManager().sendMessage(
                    v2TimMessage, null, targetId,
                    V2TIMMessage.V2TIM_PRIORITY_NORMAL, false,
                    V2TIMOfflinePushInfo(),
                    TextMessageSendResultCallback(listener, v2TimMessage)
                )
            }
            else -> {
            }
        }
    }


    override fun sendReadReceiptMessage(
        conversationType: Conversation.ConversationType, targetId: String
    ) {
        // Marks the conversation as read through MarkMessageAsReadJob, with null as the third
        // argument. Nothing reports back to the caller.
        GlobalScope.launch {
            // 标记消息为已读
            MarkMessageAsReadJob(conversationType, targetId, null).run()
        }
    }

    override fun unRegisterConnectListener(connectStatusListener: IConnectStatusListener) {
        // Works on connectStatusListeners, which is a separate collection from the
        // connectStatusCallbacks used by the Im variants further down.
        connectStatusListeners -= connectStatusListener
    }

    override fun registerConnectListener(connectStatusListener: IConnectStatusListener) {
        connectStatusListeners += connectStatusListener
    }
    override fun unRegisterImMessageListener(listener: ImMessageListener) {
        imMessageListeners -= listener
    }

    override fun registerImMessageListener(listener: ImMessageListener) {
        imMessageListeners += listener
    }
    override fun getConversationListByFilter(
        group: String, nextSeq: Long, count: Int,
        conversationType: Conversation.ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    ) {
        // The group name is first resolved to conversation ids through ConversationGroupHelper.
        // Here nextSeq is already numeric and goes to the SDK unchanged.
        val conversationIds = ConversationGroupHelper.getConversationIds(group)
        // FilteredConversationListCallback receives the requested type and the id list along with
        // the caller's callback.
        V2TIMManager.getConversationManager().getConversationList(
            nextSeq, count,
            FilteredConversationListCallback(callback, conversationType, conversationIds)
        )
    }

    override fun getConversationTop(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // Reads the pinned flag of the conversation found by conversationKey. A failed lookup
        // reports false, the same as an unpinned conversation.
        V2TIMManager.getConversationManager().getConversation(
            conversationId.conversationKey(conversationType), PinnedStatusCallback(callback)
        )
    }

    override fun setMessageReceivedStatus(
        messageId: String,
        receivedStatus: Message.ReceivedStatus,
        callback: (Boolean) -> Unit
    ) {
        // Only a read status leads to any work. For any other status the callback is never
        // invoked.
        if (receivedStatus.isRead) {
            GlobalScope.launch {
                // The message is looked up by id first, because the conversation to mark read
                // comes from the message itself.
                val message = findMessageSuspend(messageId)
                if (message == null) {
                    Timber.w("Failed to set message received status,Message not found. messageId:$messageId")
                    callback(false)
                    return@launch
                }
                // A group message carries a groupID, and a one-to-one message carries only userID.
                // With groupID "g1", the group "g1" is marked read as CHATROOM. With groupID null
                // and userID "u1", the user "u1" is marked read as PRIVATE.
                val type = if (message.groupID == null) {
                    Conversation.ConversationType.PRIVATE
                } else {
                    Conversation.ConversationType.CHATROOM
                }
                try {
                    // Marks the whole conversation read, not just this message. The result is
                    // delivered on the main thread.
                    val result = markAsReadSuspend(type, message.groupID ?: message.userID)
                    withContext(Dispatchers.Main) {
                        callback(result)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to set message received status. messageId:$messageId")
                    callback(false)
                }
            }
        }
    }

    override fun getConversationIdByGroup(group: String): ArrayList<String> {
        return ConversationGroupHelper.getConversationIds(group)
    }

    override fun deleteConversationsFromGroup(conversationIds: List<String>?, group: String) {
        ConversationGroupHelper.removeConversationFromGroup(conversationIds, group)
    }

    override fun addConversationsToGroup(conversationIds: List<String>?, group: String) {
        ConversationGroupHelper.addConversationToGroup(conversationIds, group)
    }

    override fun createConversationGroup(group: String, conversationIDList: List<String>) {
        ConversationGroupHelper.createGroup(group, conversationIDList)
    }

    /**
     * Always reports success, together with the helper's current list of groups.
     */
    override fun getConversationGroupList(callback: (Boolean, List<String>) -> Unit) {
        callback(true, ConversationGroupHelper.groupList())
    }

    override fun sendInviteMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: InviteMessage.InviteInfo,
        listener: ISendTextMessageListener?
    ) {
        // Every card sender passes a type key and the data serialised by
        // GameCardMessageSender.toJson. The keys are the same ones sendMessage writes for these
        // types, for example "INVITE" here.
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "INVITE",
            GameCardMessageSender.toJson(data),
            listener
        )
    }

    override fun sendHutNeighborCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        hutInfo: HutNeighborCardMessage.HutInfo,
        listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "HUT_CARD",
            GameCardMessageSender.toJson(hutInfo),
            listener
        )
    }

    override fun sendGroupPairSuccessCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: GroupPairSuccessMessage.GroupPairSuccessInfo,
        listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "GROUP_PAIR_SUCCESS",
            GameCardMessageSender.toJson(data),
            listener
        )
    }

    override fun sendRalviLiaSuccessCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaSuccessMessage.RalviLiaSuccessInfo,
        listener: ISendTextMessageListener?
    ) {
        // The RalviLia cards use the FAMILY_PHOTO_ keys, which are the same keys sendMessage uses
        // for the FAMILY_PHOTO_ message types.
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "FAMILY_PHOTO_SUCCESS",
            GameCardMessageSender.toJson(data),
            listener
        )
    }

    override fun sendRalviLiaInviteCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaInviteMessage.RalviLiaInviteInfo,
        listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "FAMILY_PHOTO_INVITE",
            GameCardMessageSender.toJson(data),
            listener
        )
    }

    override fun sendRalviLiaShareCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaShareMessage.RalviLiaShareInfo,
        listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendJsonMessage(
            targetId,
            conversationType,
            "FAMILY_PHOTO_SHARE",
            GameCardMessageSender.toJson(data),
            listener
        )
    }

    override fun unRegisterImConnectListener(connectStatusListener: IConnectStatusListener) {
        // connectStatusCallbacks is a different collection from connectStatusListeners. A listener
        // has to be removed through the same pair of methods that added it.
        connectStatusCallbacks -= connectStatusListener
    }

    override fun registerImConnectListener(connectStatusListener: IConnectStatusListener) {
        connectStatusCallbacks += connectStatusListener
    }

    override fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        // Unread-count listeners are kept in unreadCountListeners, and removal goes through the
        // same collection.
        unreadCountListeners += listener
    }

    override fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        unreadCountListeners -= listener
    }

    override fun sendImageMessage(message: Message, listener: ISendMediaMessageListener?) {
    }

    /**
     * Sends each image as its own message, in list order. A null or blank path throws
     * IllegalArgumentException and ends the loop. Images earlier in the list have already been
     * handed to the SDK by then.
     */
    override fun sendImages(
        conversationType: Conversation.ConversationType,
        targetId: String,
        imageList: ArrayList<Uri>,
        flag: Boolean,
        userInfo: UserInfo,
        listener: ISendMediaMessageListener?
    ) {
        Timber.tag("SendImageManager")
        // Logs how many images were requested before any of them is checked.
        Timber.d("sendImages %s", imageList.size)
        imageList.forEach { imageUri ->
            val path = imageUri.path
            if (path.isNullOrBlank()) {
                throw IllegalArgumentException("The path to send the image cannot be empty.")
            }
            val file = File(imageUri.path!!)
            // The image message is built from the absolute path before the existence check, so the
            // error branch can still report a converted message.
            val imageMessage = V2TIMManager.getMessageManager()
                .createImageMessage(file.absolutePath)
            // A file that does not exist skips the send and is reported through onSendError with
            // code 404.
            if (file.exists() && imageUri.path != null) {
                // onStartSend fires before the SDK send. MediaMessageSendCallback later reports
                // the outcome for this message and Uri.
                listener?.onStartSend(imageMessage.toMessage())
                val callBack = MediaMessageSendCallback(listener, imageMessage, imageUri)
                // 发送图片
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    V2TIMManager.getMessageManager()
                        .sendMessage(
                            imageMessage,
                            targetId, null,
                            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                            false, null, callBack
                        )
                } else {
                    V2TIMManager.getMessageManager()
                        .sendMessage(
                            imageMessage,
                            null, targetId,
                            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                            false, null, callBack
                        )
                }
            } else {
                // If createImageMessage returned a message, the error carries its conversion.
                // Otherwise it carries null.
                imageMessage?.run {
                    listener?.onSendError(
                        imageMessage.toMessage(),
                        SentMessageErrorCode.setValue(404),
                        "path is null"
                    )
                } ?: run {
                    listener?.onSendError(
                        null,
                        SentMessageErrorCode.setValue(404),
                        "path is null"
                    )
                }
            }
        }
    }

    /**
     * Converts a Message into a V2TIM message according to messageType and sends it. TXT becomes
     * text and IMAGE becomes an image from the local Uri's path. The other listed types become
     * custom messages whose payload is a one-key JSON object in UTF-8. A null messageType makes
     * checkNotNull throw IllegalStateException before anything is built.
     */
    override fun sendMessage(message: Message, listener: ISendTextMessageListener?) {
        checkNotNull(message.messageType)
        // Any exception while building, such as a ClassCastException when content does not match
        // messageType, falls back to a custom message from content.encode().
        val v2TimMessage =  runCatching {
            when (message.messageType) {
                Message.MessageType.TXT -> {
                    // 文本消息
                    V2TIMManager.getMessageManager()
                        .createTextMessage((message.content as TextMessage).content)
                }

                Message.MessageType.IMAGE -> {
                    // 图片消息
                    val path = (message.content as ImageMessage).localUri.path
                    V2TIMManager.getMessageManager().createImageMessage(path)
                }

                // A command becomes {"CMD": data}. It is excluded from unread counts and from the
                // conversation's last message, so it never shows up as a preview.
                Message.MessageType.CMD -> {
                    // 指令消息
                    val cmdMessage = message.content as CommandMessage
                    val cmdObject = JSONObject()
                    // If put fails, the exception is printed, the key is left out, and the payload
                    // is sent as the empty object {}. The same applies in every JSON branch below.
                    try {
                        cmdObject.put("CMD", cmdMessage.data)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        cmdObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage.isExcludedFromLastMessage = true
                    cusMessage
                }

                // An information notice becomes {"INFO_NTF": message}. It does not count toward
                // unread totals but can still become the conversation's last message.
                Message.MessageType.INFORMATION -> {
                    // 普通通知
                    val msgNtfMessage = message.content as InformationNotificationMessage
                    val msgNtfObject = JSONObject()
                    try {
                        msgNtfObject.put("INFO_NTF", msgNtfMessage.message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        msgNtfObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                // Each card type from here on follows one pattern: its own key wraps the content's
                // info object, and the message is excluded from unread counts while still allowed
                // as the last message.
                Message.MessageType.GAME_CARD -> {
                    // 游戏卡片
                    val gameCardMessage = message.content as GameCardMessage
                    val cardObject = JSONObject()
                    try {
                        cardObject.put("GAME_CARD", gameCardMessage.gameInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        cardObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.HUT_CARD -> {
                    // 串门卡片
                    val hutMessage = message.content as HutNeighborCardMessage
                    val hutObject = JSONObject()
                    try {
                        hutObject.put("HUT_CARD", hutMessage.hutInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        hutObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.UGC_GAME_CARD -> {
                    // 自定义游戏卡片
                    val ugcGameMessage = message.content as UgcGameCardMessage
                    val ugcGameObject = JSONObject()
                    try {
                        ugcGameObject.put("UGC_GAME_CARD", ugcGameMessage.ugcGameInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        ugcGameObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.FAMILY_PHOTO_INVITE -> {
                    val ralviLiaInviteMessage = message.content as RalviLiaInviteMessage
                    val sendObject = JSONObject()
                    try {
                        sendObject.put(
                            "FAMILY_PHOTO_INVITE",
                            ralviLiaInviteMessage.ralviLiaInviteInfo
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        sendObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.FAMILY_PHOTO_SHARE -> {
                    val ralviLiaShareMessage = message.content as RalviLiaShareMessage
                    val sendObject = JSONObject()
                    try {
                        sendObject.put(
                            "FAMILY_PHOTO_SHARE",
                            ralviLiaShareMessage.ralviLiaShareInfo
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        sendObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.FAMILY_PHOTO_SUCCESS -> {
                    val ralviLiaSuccessMessage = message.content as RalviLiaSuccessMessage
                    val sendObject = JSONObject()
                    try {
                        sendObject.put(
                            "FAMILY_PHOTO_SUCCESS",
                            ralviLiaSuccessMessage.ralviLiaSuccessInfo
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        sendObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                Message.MessageType.GROUP_PAIR_SUCCESS -> {
                    val groupPairSuccessMessage = message.content as GroupPairSuccessMessage
                    val sendObject = JSONObject()
                    try {
                        sendObject.put(
                            "GROUP_PAIR_SUCCESS",
                            groupPairSuccessMessage.groupPairSuccessInfo
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        sendObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }

                // The payload is inviteInfoJson stored under "INVITE", the key sendInviteMessage
                // also uses.
                Message.MessageType.INVITE -> {
                    val inviteMessage = message.content as InviteMessage
                    val sendObject = JSONObject()
                    try {
                        sendObject.put(
                            "INVITE",
                            inviteMessage.inviteInfoJson
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                        sendObject
                            .toString().toByteArray(Charsets.UTF_8)
                    )
                    cusMessage.isExcludedFromUnreadCount = true
                    cusMessage
                }
                
                else -> {
                    // Any other type sends the bytes from the content's own encode() as the custom
                    // payload, with no unread exclusion.
                    V2TIMManager.getMessageManager().createCustomMessage(
                        message.content.encode()
                    )
                }
            }
        }.getOrDefault(
            V2TIMManager.getMessageManager().createCustomMessage(
                message.content.encode()
            )
        )
        
        // The unsent V2TIM message is kept with the callback, so that a failure can be reported as
        // a Message marked FAILED.
        val callBack = SendMessageCallback(listener, v2TimMessage)
        // Only PRIVATE is addressed to a user. Every other conversation type, not only CHATROOM,
        // goes to targetId as a group.
        if (message.conversationType == Conversation.ConversationType.PRIVATE) {
            V2TIMManager.getMessageManager().sendMessage(
                v2TimMessage, message.targetId, null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null,
                callBack
            )
        } else {
            V2TIMManager.getMessageManager().sendMessage(
                v2TimMessage, null, message.targetId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null,
                callBack
            )
        }
    }

    override fun deleteMessages(
        conversationId: String,
        messageId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        // The delete runs in a GlobalScope coroutine and is keyed by messageId alone.
        // conversationId is not passed on.
        GlobalScope.launch {
            deleteMessage(messageId, callback)
        }
    }

    override fun registerTypingStatusListener(typingStatusListener: ITypingStatusListener) {
        // Typing listeners live in the shared TypingStatusRegistry, not in a collection held by
        // this class.
        TypingStatusRegistry.listeners += typingStatusListener
    }

    override fun unRegisterTypingStatusListener(typingStatusListener: ITypingStatusListener) {
        TypingStatusRegistry.listeners -= typingStatusListener
    }

    override fun sendTypingStatus(
        conversationType: Conversation.ConversationType,
        targetId: String,
        typingContentType: Message.MessageType
    ) {
        // Typing status is only sent for PRIVATE; other types do nothing. The payload names the
        // message type, so typing text sends {"typing":"TXT"}.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            val sObject = JSONObject()
            try {
                sObject.put("typing", typingContentType.name)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val cusMessage = V2TIMManager.getMessageManager().createCustomMessage(
                sObject
                    .toString().toByteArray(Charsets.UTF_8)
            )
            // The typing message is excluded from unread counts and from the last message, so it
            // never changes how the conversation list looks.
            cusMessage.isExcludedFromUnreadCount = true
            cusMessage.isExcludedFromLastMessage = true
            // The true argument is the SDK's online-only flag. A receiver who is offline never
            // gets the typing message, and it is not stored.
            V2TIMManager.getMessageManager().sendMessage(
                cusMessage, targetId, null,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL,
                true,
                V2TIMOfflinePushInfo(),
                TypingMessageSendCallback()
            )
        }
    }

    override fun insertIncomingMessage(
        targetId: String, uuid: String,
        type: Conversation.ConversationType, msgContent: String,
        listener: ISendSystemMessageListener?
    ) {
        // Only PRIVATE is handled, and for other types the listener is never called. The notice is
        // written to local storage only and never goes over the network.
        if (type == Conversation.ConversationType.PRIVATE) {
            val ntfObject = JSONObject()
            try {
                ntfObject.put("INFO_NTF", msgContent)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val ntfMessage = V2TIMManager.getMessageManager().createCustomMessage(
                ntfObject
                    .toString().toByteArray(Charsets.UTF_8)
            )
            ntfMessage.isExcludedFromUnreadCount = true
            // The notice is stored in the one-to-one conversation with targetId, with uuid passed
            // as the sender. SystemMessageSendCallback reports the result to the listener.
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                ntfMessage,
                targetId, uuid, SystemMessageSendCallback(listener)
            )
        }
    }

    override fun sendRemoteInformationMessage(
        targetId: String,
        uuid: String,
        conversationType: Conversation.ConversationType,
        msgContent: String,
        callback: ((Message, Boolean, Int, String?) -> Unit)?
    ) {
        // Only CHATROOM sends anything. Unlike the INFORMATION branch of sendMessage, this notice
        // is not excluded from unread counts.
        if (conversationType == Conversation.ConversationType.CHATROOM) {
            val ntfObject = JSONObject()
            try {
                ntfObject.put("INFO_NTF", msgContent)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val ntfMessage = V2TIMManager.getMessageManager().createCustomMessage(
                ntfObject
                    .toString().toByteArray(Charsets.UTF_8)
            )
            // MessageSendCallback receives the caller's callback and this message, and it passes
            // on the SDK's result.
            V2TIMManager.getMessageManager().sendMessage(
                ntfMessage, null, targetId,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false,
                V2TIMOfflinePushInfo(),
                MessageSendCallback(callback, ntfMessage)
            )
        }
    }

    override fun sendUgcGameCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        ugcGameInfo: UgcGameCardMessage.UgcGameInfo,
        listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendUgcGameCard(
            targetId,
            conversationType,
            ugcGameInfo,
            listener
        )
    }

    override fun sendGameCardMessage(
        targetId: String, conversationType: Conversation.ConversationType,
        gameInfo: GameCardMessage.GameCardInfo, listener: ISendTextMessageListener?
    ) {
        GameCardMessageSender.sendGameCard(targetId, conversationType, gameInfo, listener)
    }

    override fun needResend(messageId: String): Boolean {
        return false
    }

    override fun setConversationToTop(
        type: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // isTop true pins the conversation found by conversationKey, and false unpins it. The
        // callback reports only whether the SDK call succeeded.
        V2TIMManager.getConversationManager().pinConversation(
            targetId.conversationKey(type), isTop,
            PinConversationCallback(callback)
        )
    }


    override fun isSdkInitialized(): Boolean {
        // The initialised state is read from the SDK's BaseManager rather than from the
        // V2TIMManager login status that isConnected uses.
        return BaseManager.getInstance().isInited
    }

    override fun registerChatRoomSystemListener(imMessageListener: IChatRoomSystemListener) {
        // Chat-room system listeners are kept in chatRoomSystemListeners, and removal goes through
        // the same collection.
        chatRoomSystemListeners += imMessageListener
    }

    override fun unRegisterChatRoomSystemListener(imMessageListener: IChatRoomSystemListener) {
        chatRoomSystemListeners -= imMessageListener
    }

    private class PinnedStatusCallback(
        private val callback: ((Boolean) -> Unit)?
    ) : V2TIMValueCallback<V2TIMConversation> {
        override fun onSuccess(t: V2TIMConversation) {
            val topConversation = t
            callback?.invoke(topConversation.isPinned)
        }

        override fun onError(code: Int, desc: String?) {
            Timber.w("Failed to get conversation pinned status")
            callback?.invoke(false)
        }
    }

    private class ClearHistoryCallback(
        private val callback: ((Boolean) -> Unit)?
    ) :V2TIMCallback {
        override fun onSuccess() {
            callback?.invoke(true)
        }

        override fun onError(code: Int, desc: String?) {
            callback?.invoke(false)
        }
    }

    /**
     * Keeps only the conversations whose converted type equals the requested type and converts
     * each one. The SDK's cursor and finished flag describe the whole page. For example, a page of
     * 20 that holds 3 groups, requested as PRIVATE, yields 17 items with the page's unchanged
     * nextSeq.
     */
    private class ConversationListCallback (
        private val callback: ValueCallback<PagingResult<List<MetaConversation>>>,
        private val type: Conversation.ConversationType)
        : V2TIMValueCallback<V2TIMConversationResult> {
        override fun onSuccess(t: V2TIMConversationResult) {
            val newConversations = t.conversationList.filter {
                it.toConversationType() == type
            }
            val list = mutableListOf<MetaConversation>()
            newConversations.forEach { conv ->
                list += conv.toMetaConversation()
            }
            callback.onSuccess(
                PagingResult(
                    list, "${t.nextSeq}",
                    t.isFinished
                )
            )
        }

        override fun onError(code: Int, desc: String) {
            // SDK errors are passed to the ValueCallback unchanged, with the same code and
            // description.
            callback.onError(code, desc)
        }
    }

    private class PinConversationCallback(
        private val callback: (Boolean) -> Unit
    ) : V2TIMCallback {
        override fun onSuccess() {
            callback(true)
        }

        override fun onError(code: Int, desc: String?) {
            callback(false)
        }
    }

    private class MarkReadCallback(
        private val callback: (Boolean) -> Unit
    ) : V2TIMCallback {
        override fun onSuccess() {
            callback(true)
        }

        /**
         * Failures are logged with the SDK code and description before false is reported.
         */
        override fun onError(code: Int, desc: String?) {
            Timber.w("Failed to mark message as read code:$code msg:$desc")
            callback(false)
        }
    }

    /**
     * On success the listener gets the SDK's sent message, converted. On failure it gets the
     * original unsent message, converted and marked FAILED, along with the SDK code and
     * description. Progress updates are ignored.
     */
    private class SendMessageCallback(
        private val listener: ISendTextMessageListener?,
        private val message: V2TIMMessage
    ) : V2TIMSendCallback<V2TIMMessage> {
        override fun onProgress(progress: Int) {
        }

        override fun onSuccess(v2TimMessage: V2TIMMessage) {
            listener?.onSuccess(v2TimMessage.toMessage())
        }

        override fun onError(code: Int, desc: String) {
            Timber.w("Failed to send message code:$code desc:$desc")
            message.toMessage().run {
                sentStatus = Message.SentStatus.FAILED
                listener?.onError(this, code, desc)
            }
        }
    }
}
