package app.startup3

import android.content.IntentFilter
import app.startup.StartupProject
import app.util6.NotificationUtils

/**
 * Listens for taps on the download progress notification, which open or install the downloaded
 * app.
 */
class ProgressBroadcastRegistrar(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        project.application.registerReceiver(
            NotificationUtils.NotifyClickBroadcast,
            IntentFilter(NotificationUtils.NOTIFY_CLICK_ACTION)
        )
    }
}
