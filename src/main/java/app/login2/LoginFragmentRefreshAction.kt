/*
 * Click handler, used as a (View) -> Unit, that runs the fragment's doLogin for any clicked view.
 */
package app.login2

import android.view.View
import com.meta.box.ui.login.LoginFragment

/**
 * LoginFragment内部 - 点击后执行登录
 */
internal class LoginFragmentRefreshAction(
    private val fragment: LoginFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.doLogin()
    }
}
