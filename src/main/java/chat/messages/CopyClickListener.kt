/*
 * Forwards a click to the adapter callback's onMessageClick with the held message's Message, or
 * with null when no message is held.
 */
package chat.messages

import android.view.View
import com.ly123.tes.mgs.im.model.UIMessage

class CopyClickListener(
    val adapter: MessageAdapter,
    position: Int,
    val message: UIMessage?,
    val view: View,
) : View.OnClickListener {
    override fun onClick(clicked: View?) {
        adapter.callback?.onMessageClick(message?.getMessage())
    }
}
