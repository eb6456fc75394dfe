/*
 * Reports the app as in background unless a foreground-importance process lists its package,
 * treating a null context or an unavailable process list as background.
 */
package app.util6

import android.app.ActivityManager
import android.content.Context
import timber.log.Timber

fun isAppInBackground(context: Context?): Boolean {
    if (context == null) return true
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appProcesses = activityManager.runningAppProcesses ?: return true
    for (appProcess in appProcesses) {
        // The loop returns false at the first foreground process whose package list holds this
        // package name; if none does, it falls through to true.
        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            for (activeProcess in appProcess.pkgList) {
                if (activeProcess == context.packageName) {
                    Timber.d("SystemUtils %s", "the process is in foreground:$activeProcess")
                    return false
                }
            }
        }
    }
    return true
}
