package com.ly123.tes.mgs.metacloud

import android.app.Application
import android.net.Uri

import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage.RalviLiaInviteInfo
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage.RalviLiaShareInfo
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage.RalviLiaSuccessInfo
import com.ly123.tes.mgs.metacloud.message.GameCardMessage.GameCardInfo
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage.GroupPairSuccessInfo
import com.ly123.tes.mgs.metacloud.message.HutNeighborCardMessage.HutInfo
import com.ly123.tes.mgs.metacloud.message.InviteMessage.InviteInfo
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage.UgcGameInfo
import com.ly123.tes.mgs.metacloud.model.Conversation.ConversationType
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.ly123.tes.mgs.metacloud.model.UserInfo

import java.util.ArrayList

/**
 * im的抽象接口
 */
interface IM {

    /**
     * 初始化sdk
     */
    fun initSdk(
        application: Application?,
        appKey: String,
        token: String? = null,
        isArcApp: Boolean = false
    )

    /**
     * 登录
     */
    fun login(
        roleId: String,
        token: String,
        userName: String? = null
    )

    /**
     * 退出登录
     */
    fun logout()

    /**
     * 发送文本消息
     */
    fun sendTextMessage(
        targetId: String,
        senderId: String,
        type: ConversationType,
        content: String?,
        pushContent: String?,
        extra: UserInfo,
        iSendTextMessageListener: ISendTextMessageListener
    )

    /**
     * 发送消息（支持各种消息类型）
     */
    fun sendMessage(
        message: Message,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送游戏包分享消息
     */
    fun sendGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: GameCardInfo,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送单人配对赠送卡片消息
     */
    fun sendInviteMessage(
        targetId: String,
        type: ConversationType,
        inviteInfo: InviteInfo,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送猜拳成功卡片消息
     */
    fun sendGroupPairSuccessCardMessage(
        targetId: String,
        type: ConversationType,
        groupCardInfo: GroupPairSuccessInfo,
        listener: ISendTextMessageListener?,
    )

    /**
     * 发送茶馆访问卡片消息
     */
    fun sendHutNeighborCardMessage(
        targetId: String,
        type: ConversationType,
        hutInfo: HutInfo,
        listener: ISendTextMessageListener?,
    )

    /**
     * 发送异国记分享组队
     */
    fun sendRalviLiaShareCardMessage(
        targetId: String,
        type: ConversationType,
        ralviLiaShareInfo: RalviLiaShareInfo,
        listener: ISendTextMessageListener?,
    )

    /**
     * 发送异国寻亲组队成功
     */
    fun sendRalviLiaSuccessCardMessage(
        targetId: String,
        type: ConversationType,
        ralviLiaSuccessInfo: RalviLiaSuccessInfo,
        listener: ISendTextMessageListener?,
    )

    /**
     * 发送异国寻亲邀请异国
     */
    fun sendRalviLiaInviteCardMessage(
        targetId: String,
        type: ConversationType,
        ralviLiaSuccessInfo: RalviLiaInviteInfo,
        listener: ISendTextMessageListener?,
    )

    /**
     * 发送图片消息
     */
    fun sendImageMessage(
        message: Message,
        sendImageListener: ISendMediaMessageListener?
    )

    /**
     * 插入消息
     */
    fun insertIncomingMessage(
        targetID: String,
        senderID: String,
        conversationType: ConversationType,
        content: String,
        sendSystemMessageListener: ISendSystemMessageListener? = null
    )

    /**
     * 清楚消息
     */
    fun clearMessages(
        type: ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)? = null
    )

    /**
     * 删除某一条消息
     */
    fun deleteMessages(groupId: String, messageID: String,callback: ((Boolean) -> Unit)? = null, )

    /**
     * 获取历史消息
     */
    fun getHistoryMessages(
        targetId: String,
        conversationType: ConversationType,
        sentMessageId: String?,
        count: Int,
        result: IResultListener
    )

    /**
     * 获取远程历史消息
     */
    fun getRemoteHistoryMessages(
        targetId: String,
        conversationType:
        ConversationType, message:
        Message?, count: Int,
        result: IResultListener,
    )

    /**
     * 移除会话
     */
    fun removeConversation(
        type: ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)? = null
    )

    /**
     * 加入聊天室
     */
    fun joinChatRoom(
        chatRoomId: String,
        defMessageCount: Int = 1,
        callback: ((isSuccess: Boolean, errorCode: Int, desc: String?) -> Unit)? = null
    )

    /**
     * 退出聊天室
     */
    fun quitChatRoom(chatRoomId: String)

    /**
     * 获取聊天室实时会话
     */
    fun getConversation(
        utmid: String,
        callback: ((MetaConversation) -> Unit)?,
    )

    /**
     * 同步某个会话的状态
     */
    fun syncConversationReadStatus(
        type: ConversationType,
        targetId: String,
        timestamp: Long,
        callback: ((Boolean) -> Unit)
    )

    /**
     * 设置某个会话置顶
     */
    fun setConversationToTop(
        type: ConversationType,
        targetId: String,
        isTop: Boolean,
        callback: ((Boolean) -> Unit)
    )

    /**
     * 获取某个会话是否置顶
     */
    fun getConversationTop(
        type: ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit)? = null
    )

    /**
     * 获取会话列表
     */
    fun getConversationListByPage(
        targetId: String?,
        count: Int,
        type: ConversationType,
        valueCallback: ValueCallback<PagingResult<List<MetaConversation>>>
    )

    /**
     * 对targetId的会话进行过滤，查询会话列表
     */
    fun getConversationListByFilter(
        targetId: String,
        timestamp: Long,
        count: Int,
        type: ConversationType,
        valueCallback: ValueCallback<PagingResult<List<MetaConversation>>>
    )

    /**
     * 获取总未读数
     */
    fun getUnReadCount(callback: ((Int) -> Unit))

    /**
     * 获取会话未读数
     */
    fun getUnReadCount(
        type: ConversationType,
        targetId: String,
        callback: ((Int) -> Unit)
    )

    /**
     * 清楚某个聊天中未读消息
     */
    fun clearMessageUnReadStatus(
        type: ConversationType,
        targetId: String,
        callback: ((Boolean) -> Unit),
    )

    /**
     * 发送已读回执
     */
    fun sendReadReceiptMessage(
        type: ConversationType,
        targetId: String,
    )

    /**
     * 发送输入状态 消费者端不需要实现
     */
    fun sendTypingStatus(
        type: ConversationType,
        targetId: String,
        contentType: Message.MessageType,
    )

    /**
     * 请求会话列表
     */
    suspend fun getConversationList(type: ConversationType): List<MetaConversation>

    /**
     * 创建聊天置顶列表
     * @param groupName tab名称
     * @param groupConversations 聊天列表
     */
    fun createConversationGroup(
        groupName: String,
        groupConversations: List<String>
    )

    /**
     * 会话添加会话置顶tab组
     * @param groups 聊天列表
     * @param conversationId 组名
     */
    fun addConversationsToGroup(
        groups: List<String>?,
        conversationId: String
    )

    /**
     * 删除会话置顶tab组
     * @param groups 聊天列表
     * @param conversationId 组名
     */
    fun deleteConversationsFromGroup(
        groups: List<String>?,
        conversationId: String
    )

    /**
     * 获取会话置顶tab组名
     */
    fun getConversationGroupList(callback: ((Boolean, List<String>) -> Unit))

    /**
     * 获取置顶tab组下的会话id
     */
    fun getConversationIdByGroup(conversationId: String): ArrayList<String>

    /**
     * 会话转发
     */
    fun sendImages(
        conversationType: ConversationType,
        targetId: String,
        uris: ArrayList<Uri>,
        isFull: Boolean,
        userInfo: UserInfo,
        sendImageListener: ISendMediaMessageListener?,
    )

    /**
     * 注册自定义消息类型
     */
    fun registerMessageType(messageTypeList: List<Class<out MessageContent>>)

    /**
     * 获取是否是重发消息
     * @param messageId 消息id
     */
    fun needResend(messageId:String): Boolean

    /**
     * 删除消息重发实体
     * @param messageId 删除的消息id
     */
    fun removeResendMessage(messageId: String)

    /**
     * 设置消息的已接收状态
     * @param messageId 设置的消息id
     * @param status 设置的消息状态
     */
    fun setMessageReceivedStatus(messageId: String,
                                 status: Message.ReceivedStatus,
                                 callback: ((Boolean) -> Unit))

    /**
     * 按条件获取未读消息数
     */
    suspend fun getUnreadMessageCountByFilter(id: String?, callback: ((Long) -> Unit)?)
    
    /**
     * 注册监听im的接口
     */
    fun registerImMessageListener(imMessageListener: ImMessageListener)

    /**
     * 取消注册监听im接口
     */
    fun unRegisterImMessageListener(imMessageListener: ImMessageListener)

    /**
     * 发送UGC游戏卡片消息
     */
    fun sendUgcGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: UgcGameInfo,
        listener: ISendTextMessageListener?
    )

    /**
     * 注册打字状态监听
     */
    fun registerTypingStatusListener(listener: ITypingStatusListener)

    /**
     * 取消注册打字状态监听
     */
    fun unRegisterTypingStatusListener(listener: ITypingStatusListener)

    /**
     * 注册聊天室状态监听
     */
    fun registerChatRoomSystemListener(listener: IChatRoomSystemListener)

    /**
     * 取消注册聊天室状态监听
     */
    fun unRegisterChatRoomSystemListener(listener: IChatRoomSystemListener)

    /**
     * 注册im连接状态监听
     */
    fun registerImConnectListener(listener: IConnectStatusListener)

    /**
     * 取消注册im连接状态监听
     */
    fun unRegisterImConnectListener(listener: IConnectStatusListener)

    /**
     * 注册连接远程im状态监听变化
     */
    fun registerConnectListener(listener: IConnectStatusListener)

    /**
     * 取消注册连接远程im状态监听
     */
    fun unRegisterConnectListener(listener: IConnectStatusListener)

    /**
     * 注册自定义消息监听
     */
    fun registerCommandMessageListener(listener: ICommandMessageListener)

    /**
     * 取消注册自定义消息监听
     */
    fun unregisterCommandMessageListener(listener: ICommandMessageListener)

    /**
     * 注册会话数据状态监听
     */
    fun registerConversationListener(listener: IConversationListener)

    /**
     * 取消注册会话数据状态监听
     */
    fun unregisterConversationListener(listener: IConversationListener)

    /**
     * 获取时间同步后的后时间
     */
    fun getDeltaTime(): Long

    /**
     * 获取是否连接成功
     */
    fun isConnected(): Boolean

    /**
     * 是否初始化成功
     */
    fun isSdkInitialized(): Boolean

    /**
     * 注册消息监听
     */
    fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener)

    /**
     * 取消消息监听注册
     */
    fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener)

    /**
     * 发送远程通知消息
     */
    fun sendRemoteInformationMessage(targetId: String,
                                     senderId:String,
                                     type: ConversationType,
                                     content:String,
                                     listener: ((Message, Boolean, Int, String?) -> Unit)?)

}
