/*
 * Handles a click on an invite card by taking the friend id (empty if missing), looking up its
 * name in UserInfoCache at click time, and forwarding both to the pair callback.
 */
package app.chat.stranger

import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import app.im.UserInfoCache

class RalviLiaInviteClickHandler(
    val message: RalviLiaInviteMessage,
    val listener: MessageAdapter.MessageActionCallback,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val friendId = message.getRalviLiaInviteInfo()?.friendId ?: ""
        val name = UserInfoCache.getUserInfo(friendId)?.name ?: ""
        listener.onPairClick(
            friendId,
            name
        )
    }

}
