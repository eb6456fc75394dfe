/*
 * Starts the main activity from the stored application context with jump action 3 and real-name
 * page code 9, clearing the activities above it.
 */
package realname

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.meta.box.ui.main.MainActivity

internal object JumpToRealNameAction : () -> Unit {
    override fun invoke() {
        val application: Context = RealNameWindows.application
        val intent = Intent(application, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An Application context has no task of its own, so NEW_TASK is needed for
            // startActivity to work from it.
            if (application !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra("KEY_JUMP_ACTION", 3)
            putExtra("KEY_FROM_GAME_PACKAGE_NAME", null as String?)
            putExtra("KEY_FROM_REAL_NAME_PAGE", 9)
        }
        application.startActivity(intent)
    }
}
