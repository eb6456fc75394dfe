/*
 * Adapts a Boolean completion callback into a SET_TOP ImUpdate for one conversation, which is
 * passed to the given callback.
 */
package app.repository

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.data.model.im.ImUpdateType

class ImSetTopCallback(
    val type: Conversation.ConversationType,
    val conversationId: String,
    val top: Boolean,
    val callback: (ImUpdate) -> Unit
) : (Boolean) -> Unit {
    /**
     * Every call produces exactly one update, whatever value is passed in.
     */
    override fun invoke(isTop: Boolean) {
        // The reported state is the requested one, not the callback's result
        val update = ImUpdate(
            ImUpdateType.SET_TOP,
            type,
            conversationId,
            top
        )
        callback(update)
    }
}
