/*
 * Brings MainActivity to the front with jump extras carrying the game package and id. It then
 * finishes the assist fragment's activity one second later through DelayedFinishCoroutine.
 */
package realname

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.launch

class RestartMainActivityAction(
    private val fragment: RealNameAssistFragment
) : () -> Unit {
    override fun invoke() {
        val appContext = fragment.requireContext().applicationContext
        val gamePackageName = fragment.packageName
        val gameId = fragment.gameId
        val intent = Intent(appContext, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).apply {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (appContext !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("KEY_JUMP_ACTION", 3)
            putExtra("KEY_FROM_GAME_PACKAGE_NAME", gamePackageName)
            putExtra("KEY_FROM_GAME_ID", gameId)
            putExtra("KEY_FROM_REAL_NAME_PAGE", 9)
        }
        appContext.startActivity(intent)
        // Launched on the fragment's lifecycleScope, so the delayed finish is cancelled if the
        // fragment is destroyed first.
        fragment.lifecycleScope.launch(block = DelayedFinishCoroutine(fragment))
    }
}
