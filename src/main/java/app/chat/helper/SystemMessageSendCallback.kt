package app.chat.helper

import app.core.toMessage
import com.ly123.tes.mgs.metacloud.ISendSystemMessageListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Reports a notice inserted into local history to listener.
 */
class SystemMessageSendCallback(
    private val listener: ISendSystemMessageListener?
) : V2TIMValueCallback<V2TIMMessage> {

    override fun onSuccess(message: V2TIMMessage) {
        listener?.onSuccess(message.toMessage())
    }

    override fun onError(code: Int, desc: String?) {
        listener?.onError(code, desc)
    }
}
