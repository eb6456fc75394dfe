/*
 * Sends the user to the main screen to log in. It builds an intent carrying the jump action, the
 * login source and the game's package and id, starts it from the application context, and finishes
 * this page after a short delay.
 */
package com.meta.box.ui.fennovio

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StartMainLoginAction(
    private val fragment: AssistFennoVioPurchaseFragment
) : () -> Unit {
    override fun invoke() {
        fragment.apply {
            val context = requireContext().applicationContext
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The application context is normally not an Activity, and starting an activity from a
            // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("KEY_JUMP_ACTION", 2)
            intent.putExtra("KEY_LOGIN_SOURCE", LoginSource.VISITOR_DIALOG)
            intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", gamePkg)
            intent.putExtra("KEY_FROM_GAME_ID", gameId)
            intent.putExtra("KEY_IS_TS", false)
            context.startActivity(intent)

            // 延时后再关闭页面
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100)
                finishWithMessage("LoginForPay去登录")
            }
        }
    }
}
