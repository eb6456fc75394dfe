/*
 * Handles a click on a success card by passing the payload's photo id to the image-click callback,
 * or an empty string when the payload or the id is null.
 */
package app.chat.stranger

import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage

class RalviLiaSuccessClickHandler(
    val listener: MessageAdapter.MessageActionCallback,
    val message: RalviLiaSuccessMessage,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val photoId = message.getRalviLiaSuccessInfo()?.photoId ?: ""
        listener.onImageClick(photoId)
    }

}
