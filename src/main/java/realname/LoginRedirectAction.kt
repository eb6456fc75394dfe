/*
 * Sends the user from the real-name assist screen to the main activity's login flow, then closes
 * the assist screen. It builds an intent that carries the login source and the game's package name
 * and ID, and starts it from the application context. It then saves an assist result of 0 on the
 * fragment, logs a guide-login event and finishes the host activity.
 */
package realname

import android.app.Activity
import android.content.Intent
import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.realname.AssistRealNameResult
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.main.MainActivity

class LoginRedirectAction(
    private val fragment: RealNameAssistFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext().applicationContext
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An application context is not an Activity, and starting an activity from a
            // non-Activity context needs NEW_TASK.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra("KEY_JUMP_ACTION", 2)
            putExtra("KEY_LOGIN_SOURCE", LoginSource.REAL_NAME_GUIDE)
            putExtra("KEY_FROM_GAME_PACKAGE_NAME", fragment.packageName)
            putExtra("KEY_FROM_GAME_ID", fragment.gameId)
            putExtra("KEY_IS_TS", false)
        }
        context.startActivity(intent)
        val authResultValue =
        AssistRealNameResult(0)
        // The assist result is saved before the activity finishes, while the fragment can still be
        // reached.
        fragment.saveAssistState(authResultValue)
        EventTracker.trackEvent(EventCatalog.REAL_NAME_GUIDE_LOGIN)
        fragment.requireActivity().finish()
    }
}
