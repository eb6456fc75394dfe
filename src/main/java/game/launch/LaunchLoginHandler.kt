/*
 * Blocks a game launch when login is required and the user is not logged in. Login is required
 * when the accountGuestShow toggle is on or BuildConfig.ability is a BoutiqueToggleValueReader. In
 * that case query opens MainActivity with login extras and returns Response2.Failure(-3) with the
 * localized login-first message. Otherwise it returns Response2.Empty.INSTANCE and the launch
 * continues.
 */
package game.launch

import android.app.Activity
import android.content.Intent
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.main.MainActivity
import app.flow.DefaultGateway
import app.flow.InterceptorParams
import app.flow.Response2
import toggle.BoutiqueToggleValueReader
import java.io.Serializable

class LaunchLoginHandler(
    /** 账号交互器 */
    private val accountInteractor: AccountInteractor,
) : DefaultGateway() {
    override suspend fun query(params: InterceptorParams): Response2 {
        if (PandoraToggle.accountGuestShow || BuildConfig.ability is BoutiqueToggleValueReader) {
            if (!accountInteractor.isLoggedIn()) {
                var loginFirstMessage = params.context.getString(R.string.launching_game_login_first)
                // 跳转登录页
                val context = params.context
                val source = LoginSource.ACCOUNT_LOGOUT_PLAY_GAME
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TOP brings an existing MainActivity forward instead of stacking another.
                // NEW_TASK is added because a non-Activity context cannot start activities without
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra("KEY_JUMP_ACTION", 2)
                intent.putExtra("KEY_LOGIN_SOURCE", source)
                intent.putExtra("KEY_FROM_GAME_PACKAGE_NAME", null as String?)
                intent.putExtra("KEY_FROM_GAME_ID", null as Serializable?)
                intent.putExtra("KEY_IS_TS", false)
                context.startActivity(intent)
                return Response2.Failure(-3,  loginFirstMessage)
            }
        }
        return Response2.Empty.INSTANCE
    }

}
