/*
 * Holds process-wide listener lists and lazily created SDK listener objects, and wraps Tencent IM
 * callback APIs as suspend functions. Each wrapper starts one SDK call inside
 * suspendCancellableCoroutine and resumes once from that call's callback. History fetch converts
 * results to Message and throws on error. Message lookup and mark-as-read never throw: they turn
 * failures into null or false.
 */
@file:JvmName("TencentClientKt")

package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.IChatRoomSystemListener
import com.ly123.tes.mgs.metacloud.ICommandMessageListener
import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.IConversationListener
import com.ly123.tes.mgs.metacloud.IUnreadMessageCountChangedListener
import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.core.toMessage
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import timber.log.Timber

val commandListeners: MutableList<ICommandMessageListener> = ArrayList()
val imMessageListeners: MutableList<ImMessageListener> = ArrayList()
@JvmField
val connectStatusListeners: MutableList<IConnectStatusListener> = ArrayList()
@JvmField
val connectStatusCallbacks: MutableList<IConnectStatusListener> = ArrayList()
@JvmField
val chatRoomSystemListeners: MutableList<IChatRoomSystemListener> = ArrayList()

val conversationListeners: MutableList<IConversationListener> = ArrayList()
val unreadCountListeners: MutableList<IUnreadMessageCountChangedListener> = ArrayList()

/**
 * Wrapped in lazy, so each listener object is built only on first access to value and is then
 * reused.
 */
internal val lazyAdvancedMsgListener = lazy { TencentAdvancedMsgListener() }
internal val lazyConversationListener = lazy { TencentConversationListener() }
val lazyConnectListener = lazy { MetaConnectListener() }
val lazyChatRoomGroupListener = lazy { MetaChatRoomGroupListener() }

suspend fun fetchHistoryMessages(option: V2TIMMessageListGetOption): List<Message> {
    // The SDK request is not withdrawn on cancellation. A callback that arrives after the
    // coroutine is cancelled finds the continuation already completed, and its resume is ignored.
    return suspendCancellableCoroutine { continuation ->
        V2TIMManager.getMessageManager().getHistoryMessageList(
            option,
            object : V2TIMValueCallback<List<V2TIMMessage>> {

                override fun onError(code: Int, desc: String?) {
                    continuation.resumeWithException(Exception("Failed to retrieve history message list code:$code msg:$desc"))
                }

                override fun onSuccess(t: List<V2TIMMessage>) {
                    // Each SDK message is converted with toMessage, and the SDK's list order is
                    // kept.
                    continuation.resume(t.map { it.toMessage() })
                }
            })
    }
}

/**
 * null: 可能是消息不存在，也可能是查询消息失败.
 */
suspend fun findMessageSuspend(messageId: String): V2TIMMessage? {

    // The explicit nullable type argument lets the callbacks resume with null.
    return suspendCancellableCoroutine<V2TIMMessage?> { continuation ->
        V2TIMManager.getMessageManager().findMessages(
            listOf(messageId),
            object : V2TIMValueCallback<List<V2TIMMessage>> {

                override fun onError(code: Int, desc: String?) {
                    // The code and desc are dropped, so callers cannot tell an SDK error from an
                    // unknown id.
                    continuation.resume(null)
                }

                override fun onSuccess(t: List<V2TIMMessage>) {
                    if (t.isNotEmpty()) {
                        // Only one id was requested, so only the first match is used.
                        continuation.resume(t[0])
                    } else {
                        continuation.resume(null)
                    }

                }
            })
    }

}

suspend fun markAsReadSuspend(
    conversationType: Conversation.ConversationType,
    targetId: String
): Boolean {
    // Result is true only from onSuccess. SDK errors are logged and returned as false, never
    // thrown.
    return suspendCancellableCoroutine<Boolean> {
        val callback = object : V2TIMCallback {
            override fun onError(code: Int, desc: String?) {
                Timber.i(
                    "markMessageAsReadSuspend failed conversationType:%s targetId:%s code:%s desc:%s",
                    conversationType,
                    targetId,
                    code,
                    desc
                )
                it.resume(false)
            }

            override fun onSuccess() {
                Timber.i(
                    "markMessageAsReadSuspend success conversationType:%s targetId:%s",
                    conversationType,
                    targetId
                )

                it.resume(true)
            }

        }

        // Every conversation type other than PRIVATE is marked through the group API, with
        // targetId used as the group id.
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, callback)
        } else {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(targetId, callback)
        }

    }
}
