/*
 * Handles the Copy entry of the message popup. It first closes the popup. When the content is a
 * StrangerMessage that is not a recall notice, it puts the parsed text on the system clipboard.
 * Last, it notifies the adapter callback.
 */
package app.chat.stranger

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.CommandMessage
import com.ly123.tes.mgs.metacloud.message.RecallNotificationMessage
import com.ly123.tes.mgs.metacloud.message.StrangerMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.box.util.GsonUtil

class CopyClickListener(
	private val popupWindow: PopupWindow,
	private val provider: StrangerMessageItemProvider,
	private val context: Context,
	private val message: UIMessage,
	private val clickListener: MessageAdapter.MessageActionCallback,
) : View.OnClickListener {
	override fun onClick(view: View) {
		popupWindow.dismiss()
		val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
		val content = message.content

		// Only the text of a non-recall StrangerMessage reaches the clipboard. The copy()
		// callback runs for every content type.
		if (content !is RecallNotificationMessage && content is StrangerMessage) {
			// The payload is JSON read as CMDPrivateMessage, and the text sits in its nested
			// content field. If the parse fails or a field is missing, the result is null, and
			// null is handed to setText.
			val text: String? = GsonUtil.gsonSafeParse<CMDPrivateMessage>(content.data)?.content?.content
			manager.setText(text)
		}
		message.getMessage()
		clickListener.copy()
	}
}
