/*
 * Deletes one message by id: the message is looked up first, and the optional callback gets false
 * if the lookup yields nothing. Otherwise the found message goes to the SDK delete call, and its
 * outcome reaches the callback as true or false.
 */
package app.messaging.tencent

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import timber.log.Timber

suspend fun deleteMessage(messageId: String, callback: ((Boolean) -> Unit)?) {
    val message = findMessageSuspend(messageId)
    // Null covers both a missing message and a failed lookup, so either case reports false here
    // without calling the SDK.
    if (message == null) {
        Timber.w("Failed to delete message. Message does not exist. :$messageId")
        callback?.invoke(false)
        return
    }

    V2TIMManager.getMessageManager()
        .deleteMessages(listOf(message), DeleteMessageCallback(callback))
}

class DeleteMessageCallback(private val callback: ((Boolean) -> Unit)?) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        Timber.w("Failed to delete message. code:$code msg:$desc")
        callback?.invoke(false)
    }

    override fun onSuccess() {
        callback?.invoke(true)
    }
}
