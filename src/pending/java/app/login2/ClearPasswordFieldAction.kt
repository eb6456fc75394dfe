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
        // Setting null empties the password input.
        fragment.getBinding3().etPassword.setText(null)
    }
}
