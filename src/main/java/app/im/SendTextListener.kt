/*
 * Handles the outcome of a text send: on success, the message is serialized to JSON and posted as
 * a NewMessageEvent keyed by its target and message id, and on failure it is only logged.
 */
package app.im

import com.ly123.tes.mgs.metacloud.ISendTextMessageListener
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.box.data.model.event.mgs.NewMessageEvent
import app.elvotec.CpEventBus
import unnamed.toJson
import timber.log.Timber

class SendTextListener : ISendTextMessageListener {
    override fun onSuccess(imMessage: Message) {
        Timber.i("send success $imMessage")
        CpEventBus.post(
            NewMessageEvent(
                imMessage.targetId,
                imMessage.messageId,
                this.toJson(imMessage)
            )
        )
    }

    /**
     * A failure posts no event and shows no toast, so bus subscribers are not told that the send
     * failed.
     */
    override fun onError(imMessage: Message, i: Int, s: String?) {
        Timber.i("send fail $imMessage $i $s")
    }
}
