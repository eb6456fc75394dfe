/*
 * Reports an analytics event when one specific package is installed, replaced or added. The event
 * carries game and plugin details that are fixed when the object is built. Each instance is a
 * plain (action, package) function, so whatever delivers package changes can call it directly.
 */
package app.valvolor

import android.content.Intent
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 包名事件上报回调
 */
class PackageEventReporter(
    private val gameId: Long,
    private val pluginVersionCode: Int,
    private val packageName: String,
    private val gameName: String,
    private val pluginVersion: String,
    private val newPluginVersion: String,
) : (String, String) -> Unit {

    override fun invoke(action: String, installedPackage: String) {
        // Only this exact package name is matched, by string equality.
        val assistPackageName = "com.meta.box.assist64"
        if (installedPackage == assistPackageName) {
            // Removals and any other actions fall through without an event.
            if (action == Intent.ACTION_INSTALL_PACKAGE
                || action == Intent.ACTION_PACKAGE_REPLACED
                || action == Intent.ACTION_PACKAGE_ADDED
            ) {
                EventTracker.trackEvent(
                    EventCatalog.ASSIST_PACKAGE_INSTALLED,
                    "gameid" to gameId,
                    "packagename" to packageName,
                    "gamename" to gameName,
                    "plugin_version" to pluginVersion,
                    "plugin_version_code" to pluginVersionCode,
                    "new_plugin_version" to newPluginVersion,
                )
            }
        }
    }
}
