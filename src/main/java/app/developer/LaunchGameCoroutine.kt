/*
 * Launches an installed APK through the assist bridge or the host runtime and returns the same
 * APK; it throws when the launch fails.
 */
package app.developer

import app.delegate.AppRuntime
import assist.AssistPlugin
import com.meta.box.data.model.LocalApk

suspend fun launchGame(apk: LocalApk): LocalApk {
    val success = if (apk.isInstallAssist) {
        AssistPlugin.bridge.startGameAssist(apk.packageName)
    } else AppRuntime.startActivity(apk.packageName, 0) == 0
    if (!success) throw IllegalStateException("launch apk ${apk.name} failed!")
    return apk
}
