package app.chat.helper

import app.core.toMessage
import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Reports a send to listener: the sent message, or the message marked FAILED with the
 * transport's code and description.
 */
class TextMessageSendResultCallback(
    private val listener: ISendTextMessageListener?,
    private val message: V2TIMMessage
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onProgress(progress: Int) {
    }

    override fun onSuccess(sent: V2TIMMessage) {
        listener?.onSuccess(sent.toMessage())
    }

    override fun onError(code: Int, desc: String?) {
        val failed = message.toMessage()
        failed.sentStatus = Message.SentStatus.FAILED
        listener?.onError(failed, code, desc)
    }
}
