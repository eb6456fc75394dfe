/*
 * Handles the resend entry of the message popup by dismissing the popup and then calling
 * onResendClick on the message action callback, as the non-zero branch of PopupMenuClickListener
 * does.
 */
package app.im.provider

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.im.model.UIMessage

class ResetClickListener(val popupWindow: PopupWindow, val provider: TextMessageItemProvider, val context: Context, val data: UIMessage, val callback: MessageAdapter.MessageActionCallback): View.OnClickListener {
    override fun onClick(v: View) {
        popupWindow.dismiss()
        data.message
        callback.onResendClick()
    }
}
