/*
 * Reports entry events for a package to AppEntryTracker and GameQuitChecker from the activity
 * callbacks, and installs the crash handler when the application is created. Each report first
 * resolves the package name, taking it from sessionProvider when that is set and returns one. It
 * also passes the provider's appName, which is null while no provider is set.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import android.content.Context
import app.entry.AppEntryTracker
import app.process.DescriptorNode
import app.quit.GameQuitChecker
import com.meta.box.app.initialize.AppCrashInitializer

class PackageLifecycleCallbacks(
    val type: DescriptorNode,
    val isIndependentInstall: Boolean,
) : ActivityLifecycleBase() {

    /**
     * Set after construction; until then, reports use the context's package name and a null game
     * name.
     */
    var sessionProvider: AppInfoProvider? = null

    override fun onActivityStarted(activity: Activity) {
        val name = resolvePackageName(activity)
        AppEntryTracker.recordStart(
            packageName = name,
            gameName = sessionProvider?.appName,
            isIndependentInstall = isIndependentInstall,
            isSupportWhack = false,
        )
    }

    override fun onActivityPaused(activity: Activity) {
        val name = resolvePackageName(activity)
        AppEntryTracker.recordPause(
            packageName = name,
            gameName = sessionProvider?.appName,
            isIndependentInstall = isIndependentInstall,
            isSupportWhack = false,
        )
    }

    /**
     * Stopping an activity is reported through recordGameResumed, with the app name sent as gameId
     * and the install flag as tsGame.
     */
    override fun onActivityStopped(activity: Activity) {
        val packageName = resolvePackageName(activity)
        GameQuitChecker.recordGameResumed(
            packageName = packageName,
            gameId = sessionProvider?.appName,
            tsGame = isIndependentInstall,
        )
    }

    override fun onApplicationCreated(application: Application) {
        AppCrashInitializer.initCrashHandler(application)
    }

    // Prefers the session's package name over the host context's one
    fun resolvePackageName(context: Context): String {
        return sessionProvider?.packageName() ?: context.packageName
    }
}
