/*
 * Turns a Boolean callback into a REMOVE update for one conversation and forwards it to cb.
 */
package app.repository

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType

class ImRemoveUpdateHandler(
    private val conversationType: Conversation.ConversationType,
    private val conversationId: String,
    private val cb: (ImUpdate) -> Unit,
) : Function1<Boolean, Unit> {
    /**
     * The flag passed in becomes the update's value, and conversationId is sent as targetId; each
     * invocation calls cb once.
     */
    public override fun invoke(enable: Boolean) {
        cb(
          ImUpdate(
            updateType = ImUpdateType.REMOVE,
            conversationType = conversationType,
            targetId = conversationId,
            value = enable,
          )
        )
    }
}
