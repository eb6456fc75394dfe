/*
 * Exposes one object that implements IM and passes every IM call, with its arguments unchanged, to
 * the IM held in MetaIM.im. Callers therefore reach the chat backend through MetaCloud without
 * knowing which implementation was installed. The delegate is read once, when MetaCloud is first
 * loaded, so MetaIM.im must be assigned before any member here is touched. MetaIM.init keeps that
 * order by setting im before it calls init here. Apart from forwarding, the object stores the
 * Application given to the first init and exposes it as context and application. Results come back
 * only through the delegate's return values, callbacks and listeners.
 */
package com.ly123.tes.mgs.metacloud

import android.app.Application
import android.content.Context
import android.net.Uri

import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.message.HutNeighborCardMessage
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.ly123.tes.mgs.metacloud.model.UserInfo

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 云应用 IM，统一由此处对外提供
 */
object MetaCloud : IM {
    /**
     * Guards init so that only the first call stores the Application. Because compareAndSet is
     * atomic, this holds even when two threads call init at the same moment.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Assigned only inside init. Reading context or application before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: Application
    /**
     * Read from the lateinit MetaIM.im when MetaCloud is first loaded. If im is still unset at
     * that point, loading throws. Later reassignments of MetaIM.im are not seen here.
     */
    private val delegate: IM = MetaIM.im

    /**
     * Reports only whether init has stored an Application. It says nothing about the delegate's
     * SDK, which isSdkInitialized reports.
     */
    val isInitialized: Boolean get() = initialized.get()

    /**
     * Returns the same Application as application, typed as Context for public callers, while
     * application stays internal to the module.
     */
    val context: Context get() = app

    internal val application: Application get() = app

    /**
     * JvmStatic lets Java callers write MetaCloud.init(app) without going through INSTANCE.
     */
    @JvmStatic
    fun init(application: Application) {
        // For example, init(a) followed by init(b) leaves app as a. The second compareAndSet finds
        // true, returns false and skips the assignment.
        if (initialized.compareAndSet(false, true)) {
            app = application
        }
    }

    override fun addConversationsToGroup(list: List<String>?, group: String) {
        delegate.addConversationsToGroup(list, group)
    }

    override fun clearMessageUnReadStatus(
        type: Conversation.ConversationType,
        targetId: String,
        callback: (Boolean) -> Unit
    ) {
        delegate.clearMessageUnReadStatus(type, targetId, callback)
    }

    override fun clearMessages(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        delegate.clearMessages(conversationType, conversationId, callback)
    }

    override fun createConversationGroup(group: String, conversationIDList: List<String>) {
        delegate.createConversationGroup(group, conversationIDList)
    }

    override fun deleteConversationsFromGroup(conversationIDList: List<String>?, groupName: String) {
        delegate.deleteConversationsFromGroup(conversationIDList, groupName)
    }

    override fun deleteMessages(conversationId: String, messageId: String, callback: ((Boolean) -> Unit)?) {
        delegate.deleteMessages(conversationId, messageId, callback)
    }

    override fun getConversation(conversationId: String, callback: ((MetaConversation) -> Unit)?) {
        delegate.getConversation(conversationId, callback)
    }

    override fun getConversationGroupList(callback: (Boolean, List<String>) -> Unit) {
        delegate.getConversationGroupList(callback)
    }

    /**
     * Returns the delegate's list directly, with no callback, unlike most lookups here.
     */
    override fun getConversationIdByGroup(group: String): ArrayList<String> = delegate.getConversationIdByGroup(group)

    /**
     * Suspends, so it must be called from a coroutine.
     */
    override suspend fun getConversationList(type: Conversation.ConversationType): List<MetaConversation> =
        delegate.getConversationList(type)

    override fun getConversationListByFilter(
        group: String,
        timestamp: Long,
        count: Int,
        conversationType: Conversation.ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    ) {
        delegate.getConversationListByFilter(group, timestamp, count, conversationType, callback)
    }

    override fun getConversationListByPage(
        startId: String?,
        count: Int,
        conversationType: Conversation.ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    ) {
        delegate.getConversationListByPage(startId, count, conversationType, callback)
    }

    override fun getConversationTop(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        delegate.getConversationTop(conversationType, conversationId, callback)
    }

    override fun getDeltaTime(): Long = delegate.getDeltaTime()

    override fun getHistoryMessages(
        targetId: String,
        conversationType: Conversation.ConversationType,
        startMessageId: String?,
        count: Int,
        listener: IResultListener
    ) {
        delegate.getHistoryMessages(targetId, conversationType, startMessageId, count, listener)
    }

    /**
     * The parameter named timestamp is a nullable Message and is passed on as it stands.
     */
    override fun getRemoteHistoryMessages(
        chatRoomId: String,
        conversationType: Conversation.ConversationType,
        timestamp: Message?,
        count: Int,
        callback: IResultListener
    ) {
        delegate.getRemoteHistoryMessages(chatRoomId, conversationType, timestamp, count, callback)
    }

    /**
     * This overload counts one conversation. The overload at the end of the object takes only a
     * callback.
     */
    override fun getUnReadCount(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: (Int) -> Unit
    ) {
        delegate.getUnReadCount(conversationType, conversationId, callback)
    }

    /**
     * A suspend function that also takes an optional callback. This body only returns the
     * delegate's result, so when the suspension ends and whether the callback fires both depend on
     * the delegate.
     */
    override suspend fun getUnreadMessageCountByFilter(
        group: String?,
        callback: ((Long) -> Unit)?
    ) = delegate.getUnreadMessageCountByFilter(group, callback)

    /**
     * Separate from init above. This passes the app key, extra data and debug flag to the delegate
     * and leaves app and initialized untouched.
     */
    override fun initSdk(application: Application?, appKey: String, extra: String?, debugMode: Boolean) {
        delegate.initSdk(application, appKey, extra, debugMode)
    }

    override fun insertIncomingMessage(
        targetId: String,
        uuid: String,
        type: Conversation.ConversationType,
        msgContent: String,
        listener: ISendSystemMessageListener?
    ) {
        delegate.insertIncomingMessage(targetId, uuid, type, msgContent, listener)
    }

    override fun isConnected(): Boolean = delegate.isConnected()

    override fun isSdkInitialized(): Boolean = delegate.isSdkInitialized()

    override fun joinChatRoom(chatRoomId: String, messageCount: Int, callback: ((Boolean, Int, String?) -> Unit)?) {
        delegate.joinChatRoom(chatRoomId, messageCount, callback)
    }

    /**
     * login and logout change no local state. Connection state is read back through isConnected,
     * which also asks the delegate.
     */
    override fun login(appKey: String, token: String, extra: String?) {
        delegate.login(appKey, token, extra)
    }

    override fun logout() {
        delegate.logout()
    }

    /**
     * needResend and removeResendMessage are both keyed by messageId and answered entirely by the
     * delegate. MetaCloud keeps no record of them.
     */
    override fun needResend(messageId: String): Boolean = delegate.needResend(messageId)

    override fun quitChatRoom(chatRoomId: String) {
        delegate.quitChatRoom(chatRoomId)
    }

    /**
     * Listeners are handed to the delegate as given, and MetaCloud holds no reference to them.
     * Each register call here has an unregister counterpart further down.
     */
    override fun registerChatRoomSystemListener(imMessageListener: IChatRoomSystemListener) {
        delegate.registerChatRoomSystemListener(imMessageListener)
    }

    override fun registerCommandMessageListener(listener: ICommandMessageListener) {
        delegate.registerCommandMessageListener(listener)
    }

    override fun registerConnectListener(connectStatusListener: IConnectStatusListener) {
        delegate.registerConnectListener(connectStatusListener)
    }

    override fun registerConversationListener(listener: IConversationListener) {
        delegate.registerConversationListener(listener)
    }

    override fun registerImConnectListener(connectStatusListener: IConnectStatusListener) {
        delegate.registerImConnectListener(connectStatusListener)
    }

    override fun registerImMessageListener(listener: ImMessageListener) {
        delegate.registerImMessageListener(listener)
    }

    /**
     * Passes the list of MessageContent subclasses to the delegate in one call.
     */
    override fun registerMessageType(messageContentClassList: List<Class<out MessageContent>>) {
        delegate.registerMessageType(messageContentClassList)
    }

    override fun registerTypingStatusListener(typingStatusListener: ITypingStatusListener) {
        delegate.registerTypingStatusListener(typingStatusListener)
    }

    override fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        delegate.registerUnreadMessageCountChangedListener(listener)
    }

    override fun removeConversation(
        conversationType: Conversation.ConversationType,
        conversationId: String,
        callback: ((Boolean) -> Unit)?
    ) {
        delegate.removeConversation(conversationType, conversationId, callback)
    }

    override fun removeResendMessage(messageId: String) {
        delegate.removeResendMessage(messageId)
    }

    /**
     * The card-sending methods below differ only in their payload type. Each passes targetId,
     * conversationType, the payload and the optional listener straight through.
     */
    override fun sendRalviLiaInviteCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaInviteMessage.RalviLiaInviteInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendRalviLiaInviteCardMessage(targetId, conversationType, data, listener)
    }

    override fun sendRalviLiaShareCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaShareMessage.RalviLiaShareInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendRalviLiaShareCardMessage(targetId, conversationType, data, listener)
    }

    override fun sendRalviLiaSuccessCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: RalviLiaSuccessMessage.RalviLiaSuccessInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendRalviLiaSuccessCardMessage(targetId, conversationType, data, listener)
    }

    override fun sendGameCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        gameInfo: GameCardMessage.GameCardInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendGameCardMessage(targetId, conversationType, gameInfo, listener)
    }

    override fun sendGroupPairSuccessCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: GroupPairSuccessMessage.GroupPairSuccessInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendGroupPairSuccessCardMessage(targetId, conversationType, data, listener)
    }

    override fun sendHutNeighborCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        hutInfo: HutNeighborCardMessage.HutInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendHutNeighborCardMessage(targetId, conversationType, hutInfo, listener)
    }

    /**
     * Takes a prepared Message. sendImages below instead takes a list of Uris plus the
     * original-quality flag and sender UserInfo.
     */
    override fun sendImageMessage(message: Message, listener: ISendMediaMessageListener?) {
        delegate.sendImageMessage(message, listener)
    }

    override fun sendImages(
        conversationType: Conversation.ConversationType,
        targetId: String,
        imageList: ArrayList<Uri>,
        isOriginal: Boolean,
        userInfo: UserInfo,
        listener: ISendMediaMessageListener?
    ) {
        delegate.sendImages(conversationType, targetId, imageList, isOriginal, userInfo, listener)
    }

    override fun sendInviteMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        data: InviteMessage.InviteInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendInviteMessage(targetId, conversationType, data, listener)
    }

    /**
     * Sends any prepared Message. The typed helpers around it take raw fields instead.
     */
    override fun sendMessage(message: Message, listener: ISendTextMessageListener?) {
        delegate.sendMessage(message, listener)
    }

    override fun sendReadReceiptMessage(conversationType: Conversation.ConversationType, targetId: String) {
        delegate.sendReadReceiptMessage(conversationType, targetId)
    }

    override fun sendRemoteInformationMessage(
        targetId: String,
        uuid: String,
        conversationType: Conversation.ConversationType,
        msgContent: String,
        callback: ((Message, Boolean, Int, String?) -> Unit)?
    ) {
        delegate.sendRemoteInformationMessage(targetId, uuid, conversationType, msgContent, callback)
    }

    /**
     * Unlike the other send methods, this one requires a non-null listener. The two extra strings
     * are forwarded in the order given.
     */
    override fun sendTextMessage(
        targetId: String,
        message: String,
        conversationType: Conversation.ConversationType,
        extra: String?,
        extra1: String?,
        userInfo: UserInfo,
        listener: ISendTextMessageListener
    ) {
        delegate.sendTextMessage(targetId, message, conversationType, extra, extra1, userInfo, listener)
    }

    /**
     * The typing status is described by a Message.MessageType value rather than a string.
     */
    override fun sendTypingStatus(
        conversationType: Conversation.ConversationType,
        targetId: String,
        typingContentType: Message.MessageType
    ) {
        delegate.sendTypingStatus(conversationType, targetId, typingContentType)
    }

    override fun sendUgcGameCardMessage(
        targetId: String,
        conversationType: Conversation.ConversationType,
        ugcGameInfo: UgcGameCardMessage.UgcGameInfo,
        listener: ISendTextMessageListener?
    ) {
        delegate.sendUgcGameCardMessage(targetId, conversationType, ugcGameInfo, listener)
    }

    /**
     * The callback is required here, and the delegate reports success as a Boolean.
     */
    override fun setConversationToTop(
        type: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
        callback: (Boolean) -> Unit
    ) {
        delegate.setConversationToTop(type, targetId, isTop, callback)
    }

    override fun setMessageReceivedStatus(
        messageId: String,
        receivedStatus: Message.ReceivedStatus,
        callback: (Boolean) -> Unit
    ) {
        delegate.setMessageReceivedStatus(messageId, receivedStatus, callback)
    }

    /**
     * The timestamp is forwarded as given. MetaCloud does not compare it with getDeltaTime.
     */
    override fun syncConversationReadStatus(
        type: Conversation.ConversationType,
        targetId: String,
        timestamp: Long,
        callback: (Boolean) -> Unit
    ) {
        delegate.syncConversationReadStatus(type, targetId, timestamp, callback)
    }

    /**
     * The unregister methods mirror the register methods above, each forwarding the same listener
     * type.
     */
    override fun unRegisterChatRoomSystemListener(imMessageListener: IChatRoomSystemListener) {
        delegate.unRegisterChatRoomSystemListener(imMessageListener)
    }

    override fun unRegisterConnectListener(connectStatusListener: IConnectStatusListener) {
        delegate.unRegisterConnectListener(connectStatusListener)
    }

    override fun unRegisterImConnectListener(connectStatusListener: IConnectStatusListener) {
        delegate.unRegisterImConnectListener(connectStatusListener)
    }

    override fun unRegisterImMessageListener(listener: ImMessageListener) {
        delegate.unRegisterImMessageListener(listener)
    }

    override fun unRegisterTypingStatusListener(typingStatusListener: ITypingStatusListener) {
        delegate.unRegisterTypingStatusListener(typingStatusListener)
    }

    /**
     * Spelled unregister rather than unRegister, matching the IM members it overrides. Callers
     * must use these exact names.
     */
    override fun unregisterCommandMessageListener(listener: ICommandMessageListener) {
        delegate.unregisterCommandMessageListener(listener)
    }

    override fun unregisterConversationListener(listener: IConversationListener) {
        delegate.unregisterConversationListener(listener)
    }

    override fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        delegate.unregisterUnreadMessageCountChangedListener(listener)
    }

    /**
     * This overload takes only a callback, with no conversation type or id. Its scope is decided
     * by the delegate.
     */
    override fun getUnReadCount(callback: (Int) -> Unit) {
        delegate.getUnReadCount(callback)
    }
}
