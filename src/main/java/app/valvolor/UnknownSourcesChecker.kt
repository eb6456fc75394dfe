/*
 * Waits briefly, then opens the system screen for granting install permission, but only if the
 * dialog is still resumed and the app lacks that permission.
 */
package app.valvolor

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.delay

/**
 * 检查未知来源
 */
class UnknownSourcesChecker(private val fragment: ValvoLorDialog) {
    suspend operator fun invoke() {
        delay(200)
        // isResumed is checked first, so requireContext is never reached on a fragment that left
        // during the delay.
        if (fragment.isResumed && !fragment.requireContext().packageManager.canRequestPackageInstalls()) {
            val intent = Intent().apply {
                data = Uri.parse("package:" + fragment.requireContext().packageName)
                action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
            }
            fragment.startActivity(intent)
        }
    }
}
