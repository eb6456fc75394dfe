/*
 * Handles a tap on an entry of the message popup menu. Every branch first dismisses the popup.
 * Type 0 copies the message text to the clipboard and reports it through callback.copy(). Any
 * other type reports a resend request through callback.onResendClick().
 */
package app.im.provider

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.PopupWindow
import chat.messages.MessageAdapter
import chat.messages.BaseMessageProvider
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.RecallNotificationMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage

class PopupMenuClickListener(val popupWindow: PopupWindow, val provider: BaseMessageProvider<*>, val context: Context, val data: UIMessage, val callback: MessageAdapter.MessageActionCallback, val type: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                popupWindow.dismiss()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only TextMessage content that is not a recall notice is copied; other content
                // leaves the clipboard unchanged, yet callback.copy() is still called.
                if (data.content !is RecallNotificationMessage && data.content is TextMessage) {
                    clipboard.text = (data.content as TextMessage).content
                }
                data.message
                callback.copy()
            }
            else -> {
                // 重新发送
                popupWindow.dismiss()
                data.message
                callback.onResendClick()
            }
        }
    }
}
