/*
 * Handles a click on a share card by forwarding the payload's photo id to the name-click callback,
 * or an empty string when the payload or the id is null.
 */
package app.chat.stranger

import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage

class RalviLiaShareClickHandler(
    val listener: MessageAdapter.MessageActionCallback,
    val info: RalviLiaShareMessage.RalviLiaShareInfo?,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        listener.onNameClick(info?.photoId ?: "")
    }
}
