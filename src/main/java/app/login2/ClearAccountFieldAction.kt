package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

/**
 * LoginFragment内部 - 清除账号字段按钮点击
 */
internal class ClearAccountFieldAction(
    private val fragment: LoginFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Setting null empties the phone input, whose delete icon this is.
        fragment.binding.inputPhone.setText(null)
    }
}
