/*
 * Shows a no-space dialog whenever an activity resumes while internal available storage is below a
 * fixed threshold.
 */
package app.startup3

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.dialog2.NoSpaceDialog
import app.startup.StartupProject
import app.util6.ActivityLifecycleAdapter
import app.util6.getInternalAvailableBytes
import app.util6.loggingEnabled

class LowStorageCallback(private val hostContext:StartupProject) : ActivityLifecycleAdapter() {
    override fun onActivityResumed(activity: Activity) {
        val isLoggingEnabled = loggingEnabled
        val usableSpace: Long = getInternalAvailableBytes(hostContext.application)
        // Warn when less than 100 MB is left
        if (usableSpace < 104857600L && activity is FragmentActivity) {
            // The check runs again on every resume, so the dialog can be shown more than once.
            // Activities that are not FragmentActivity are skipped because the dialog needs
            // supportFragmentManager.
            NoSpaceDialog().show(activity.supportFragmentManager, "no space")
        }
    }
}
