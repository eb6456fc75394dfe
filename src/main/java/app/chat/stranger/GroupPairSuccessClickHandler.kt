/*
 * Handles a click on a group-pair-success card by reading the friend id from the message and
 * passing it to the link callback, or an empty string when the info or id is missing.
 */
package app.chat.stranger

import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage

class GroupPairSuccessClickHandler(
    val listener: MessageAdapter.MessageActionCallback,
    val message: GroupPairSuccessMessage,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val friendId = message.getGroupPairSuccessInfo()?.friendId ?: ""
        listener.onLinkClick(friendId)
    }

}
