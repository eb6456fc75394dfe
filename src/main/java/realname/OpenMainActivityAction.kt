/*
 * Handles the open-main tap by logging the click and starting the main activity with the game's
 * package name and id. It then finishes the hosting activity one second later.
 */
package realname

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OpenMainActivityAction(private val fragment: RealNameAssistFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.realNameOpenMainClick)
        val context = fragment.requireContext().applicationContext
        val packageName = fragment.packageName
        val gameId = fragment.gameId
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // An application context is not an Activity, so NEW_TASK gets added, which starting an
            // activity from outside an Activity requires.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            putExtra("KEY_JUMP_ACTION", 3)
            putExtra("KEY_FROM_GAME_PACKAGE_NAME", packageName)
            putExtra("KEY_FROM_GAME_ID", gameId)
            putExtra("KEY_FROM_REAL_NAME_PAGE", 9)
        }
        context.startActivity(intent)
        // Finishing waits 1000 ms after the start call, and lifecycleScope drops the pending
        // finish if the fragment's lifecycle is destroyed first.
        fragment.lifecycleScope.launch {
            delay(1000L)
            fragment.requireActivity().finish()
        }
    }
}
