package realname

import com.meta.box.util.extension.showToast

/**
 * Shows the given message as a toast from the dialog, or a fixed default text when the message is
 * null.
 */
class ShowNameTakenToast(private val dialog: RealNameDialog) : Function1<String?, Unit> {
    override fun invoke(msg: String?) {
        val message = msg ?: "该身份信息已被多次注册，请更换"
        dialog.showToast(message)
    }
}
