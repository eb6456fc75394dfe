package app.chat.helper

import android.net.Uri
import app.core.toMessage
import com.ly123.tes.mgs.metacloud.ISendMediaMessageListener
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.SentMessageErrorCode
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * Reports the sending of the image at imageUri to listener: upload progress, the sent message, or
 * the message marked FAILED with the transport's error code.
 */
class MediaMessageSendCallback(
    private val listener: ISendMediaMessageListener?,
    private val message: V2TIMMessage,
    private val imageUri: Uri
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onProgress(progress: Int) {
        listener?.onSend(local(message), progress)
    }

    override fun onSuccess(sent: V2TIMMessage) {
        listener?.onSuccess(local(sent))
    }

    override fun onError(code: Int, desc: String?) {
        val failed = local(message)
        failed.sentStatus = Message.SentStatus.FAILED
        listener?.onSendError(failed, SentMessageErrorCode.setValue(code), desc)
    }

    /**
     * The message with the image's local uri, so the sender's list shows the picked file.
     */
    private fun local(v2TimMessage: V2TIMMessage): Message {
        val converted = v2TimMessage.toMessage()
        val image = converted.content as? ImageMessage
        converted.content = ImageMessage(imageUri, image?.remoteUri, image?.thumUri)
        return converted
    }
}
