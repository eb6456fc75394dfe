package app.startup3

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import app.startup.StartupProject
import app.util6.NotificationUtils

/**
 * Listens for taps on the download progress notification, which open or install the downloaded
 * app.
 */
class ProgressBroadcastRegistrar(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            project.application.registerReceiver(
                NotificationUtils.NotifyClickBroadcast,
                IntentFilter(NotificationUtils.NOTIFY_CLICK_ACTION),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            project.application.registerReceiver(
                NotificationUtils.NotifyClickBroadcast,
                IntentFilter(NotificationUtils.NOTIFY_CLICK_ACTION)
            )
        }
    }
}
