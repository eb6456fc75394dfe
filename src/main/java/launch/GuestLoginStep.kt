/*
 * Blocks a game launch for a user who is not logged in when the accountGuestShow toggle is on. It
 * shows a login-first toast, opens MainActivity with extras that ask for login with the
 * ACCOUNT_LOGOUT_PLAY_GAME source, and throws LoginRequiredException to stop the launch. When the
 * toggle is off or the user is logged in, the step does nothing.
 */
package launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.error3.LoginRequiredException
import app.metaverse.launch.TSLaunchParams
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import java.io.Serializable

/**
 * 访客模式检查
 */

class GuestLoginStep : SuspendLaunchStep {
    /**
     * Resolved from Koin on first use. It calls error() if Koin has not been started.
     */
    private val accountInteractor: AccountInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get()
    }

    override suspend fun runSuspend(ctx: Context, state: TSLaunchParams) {
        // Both conditions must hold. A logged-in user passes even when the toggle is on.
        if (PandoraToggle.accountGuestShow && !accountInteractor.isLoggedIn()) {
            ToastUtil2.showToastIfNotEmpty(
                ctx.getString(R.string.launching_game_login_first)
            )
            val loginSource: LoginSource = LoginSource.ACCOUNT_LOGOUT_PLAY_GAME
            val intent = Intent(ctx, MainActivity::class.java)
                .apply {
                    // CLEAR_TOP reuses an existing MainActivity instance in the task, finishing
                    // the activities above it, instead of stacking a new copy.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Android requires NEW_TASK when an activity is started from a Context that is
                    // not an Activity, such as the application context.
                    if (ctx !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // These typed nulls pick the String and Serializable putExtra overloads, so
                    // the game package and id extras are present but empty.
                    putExtra("KEY_FROM_GAME_PACKAGE_NAME", null as String?)
                    putExtra("KEY_FROM_GAME_ID", null as Serializable?)
                    putExtra("KEY_IS_TS", false)
                    putExtra("KEY_JUMP_ACTION", 2)
                    putExtra("KEY_LOGIN_SOURCE", loginSource)
                }
            // The screen is started before the exception, so the login page opens even though the
            // launch then fails.
            ctx.startActivity(intent)
            throw LoginRequiredException()
        }
    }
}
