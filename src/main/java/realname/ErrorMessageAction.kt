/*
 * Shows the auth result dialog with the error text, falling back to a fixed message when the error
 * is null.
 */
package realname

import com.meta.box.ui.realname.RealNameFragment

class ErrorMessageAction(
    private val fragment: RealNameFragment
) : (String?) -> Unit {

    override fun invoke(error: String?) {
        fragment.showAuthResultDialog(error ?: "该身份信息已被多次注册，请更换")
    }
}
