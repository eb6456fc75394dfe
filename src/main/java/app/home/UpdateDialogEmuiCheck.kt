/*
 * Waits 200 ms. Then, if the update dialog is still resumed and the app may not request package
 * installs, it opens the system settings screen for unknown-app sources for this package.
 */
package app.home

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.meta.box.ui.home.UpdateDialogFragment
import kotlinx.coroutines.delay

private suspend fun checkUnknownAppSources(fragment: UpdateDialogFragment) {
    delay(200)
    if (fragment.isResumed && !fragment.requireContext()
            .packageManager.canRequestPackageInstalls()
    ) {
        val intent = Intent()
        val uri = Uri.parse("package:${fragment.requireContext().packageName}")
        intent.data = uri
        intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        fragment.startActivity(intent)
    }
}
