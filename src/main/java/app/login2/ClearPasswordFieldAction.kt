package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

/**
 * LoginFragment内部 - 清除密码字段按钮点击
 */
internal class ClearPasswordFieldAction(
    private val fragment: LoginFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Setting null empties the account number input, whose delete icon this is.
        fragment.binding.inputAccountNumber.setText(null)
    }
}
