/*
 * Routes an outside-installing event while holding downloadMutex. If the event's package name is
 * non-empty and the package manager already returns application info for it, the event goes to
 * onInstalled. Otherwise onInstalling receives the info together with the apk file.
 */
package outside

import android.content.pm.PackageManager
import com.meta.box.data.model.event.OutsideInstallingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class OnInstallingEventHandler(private val event: OutsideInstallingEvent) {

    suspend operator fun CoroutineScope.invoke() {
        OutsideFloatingManager.downloadMutex.withLock {
            val context = OutsideFloatingManager.context
            val packageName = event.info.packageName
            // An app already present on the device counts as installed
            val shouldSkip = !packageName.isNullOrEmpty()
                    && try {
                // Any exception from the lookup becomes null through getOrNull, so a package that
                // is not found yields false.
                runCatching {
                    // Packages that were removed but kept their data are not matched.
                    context.packageManager.getApplicationInfo(
                        packageName, 0
                    )
                }.getOrNull() != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
            if (shouldSkip) {
                OutsideFloatingManager.onInstalled(event.info)
            } else {
                OutsideFloatingManager.onInstalling(event.info, event.apkFile)
            }
        }
    }
}
