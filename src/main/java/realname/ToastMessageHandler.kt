/*
 * Shows the given message as a toast, and falls back to a fixed default text when the message is
 * null.
 */
package realname

import app.util6.ToastUtil2

import com.meta.box.ui.realname.RealNameDialogFragment
import com.meta.box.util.extension.showToast

internal class ToastMessageHandler(
    private val fragment: RealNameDialogFragment,
) : (String?) -> Unit {
    override fun invoke(token: String?) {
        val text = token ?: "该身份信息已被多次注册，请更换"
        ToastUtil2.showToastIfNotEmpty(text)
    }
}
