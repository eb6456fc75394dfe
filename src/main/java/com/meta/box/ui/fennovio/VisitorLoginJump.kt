/*
 * Sends a visitor from the pay flow to login. It starts MainActivity with the jump action, login
 * source, game package and game id as extras, then finishes the pay activity shortly after from
 * the fragment's view lifecycle scope.
 */
package com.meta.box.ui.fennovio

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VisitorLoginJump(
    private val fragment: AssistFennoVioFragment
) : () -> Unit {
    override fun invoke() {
        val applicationContext = fragment.requireContext().applicationContext
        val gameId = fragment.gameId
        val gamePkg = fragment.gamePkg
        val source = LoginSource.VISITOR_DIALOG
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Starting an activity from a non-Activity context requires NEW_TASK, and this check adds
        // it for the application context.
        if (applicationContext !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("KEY_JUMP_ACTION", 2)
        intent.putExtra("KEY_LOGIN_SOURCE", source)
        intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", gamePkg)
        intent.putExtra("KEY_FROM_GAME_ID", gameId)
        intent.putExtra("KEY_IS_TS", false)
        applicationContext.startActivity(intent)
        // Let the login page come up before the pay page closes
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Because the coroutine lives in the view lifecycle scope, destroying the view within
            // the 100 ms cancels it and finishActivityNow never runs.
            delay(100)
            fragment.finishActivityNow("LoginForPay去登录")
        }
    }
}
