/*
 * Forwards dialog callbacks to the input view's listener: a message becomes a share, a dismissal
 * becomes back, and notices are ignored.
 */
package jalveren

import app.mgs.callback.MgsChatCallback
import com.meta.box.ui.mgs.input.JalveRenView

class JalveRenListenerAdapter(
    private val inputView: JalveRenView
) : MgsChatCallback {
    override fun onMessage(message: String) = inputView.listener.onShare(message)

    override fun onDismiss() = inputView.listener.onBack()

    override fun onNotice(s: String) {}
}
