/*
 * Restarts the app by starting its own launch intent with the task cleared, then killing the
 * current process.
 */
package app.developer.handlers

import android.content.Intent
import android.os.Process
import com.meta.box.ui.developer.MetaVerseFragment

class RestartAppAction(private val fragment: MetaVerseFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().packageManager.getLaunchIntentForPackage(
            fragment.requireContext().packageName
        )?.apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            fragment.startActivity(this)
        }
        // This runs even when no launch intent is found, so in that case the process simply ends
        // with no relaunch.
        Process.killProcess(Process.myPid())
    }
}
