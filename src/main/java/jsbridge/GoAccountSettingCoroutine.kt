/*
 * Opens account settings for the page: a listed login host activity gets MainActivity restarted
 * with jump and login-source extras, any other host goes through LoginNav.
 */
package jsbridge

import android.content.Intent
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import app.navigation.LoginNav

class GoAccountSettingCoroutine(
    private val helper: JsBridgeHelper,
    private val loginSource: LoginSource,
) {
    suspend fun execute() {
        // A detached fragment gives a null class name, which the array never contains, so that
        // case takes the LoginNav branch.
        if (helper.loginActivityNames.contains(
                helper.fragment.activity?.javaClass?.name
            )
        ) {
            helper.fragment.activity?.apply {
                val intent = Intent(helper.fragment.requireActivity(), MainActivity::class.java)
                // CLEAR_TOP reuses an existing MainActivity in the task instead of stacking
                // another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("KEY_JUMP_ACTION", 18)
                intent.putExtra("KEY_LOGIN_SOURCE", loginSource)
                intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", null as String?)
                startActivity(intent)
            }
        } else {
            LoginNav.openAccountSetting(
                fragment = helper.fragment,
                source = loginSource,
            )
        }
    }
}
