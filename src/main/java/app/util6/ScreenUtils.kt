/*
 * Decides whether the app is visible to an unlocked user, and finds an "mResumed" field by
 * reflection. isForegroundUnlocked first judges foreground from the process list below API 23, or
 * from the top running task from API 23 on. It then turns a positive answer into false when the
 * screen is not interactive or the keyguard is locked.
 */
package app.util6

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import java.lang.reflect.Field

object ScreenUtils {
    fun isForegroundUnlocked(context: Context): Boolean {
        var isForeground = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos = am.runningAppProcesses
            var isBackground = false
            if (procInfos != null) {
                // Service processes are skipped; a background process marks the app as background,
                // any other importance ends the scan as foreground.
                for (appProcess in procInfos) {
                    if (appProcess.processName.startsWith(context.packageName)) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                            continue
                        }
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                            isBackground = true
                        } else {
                            isBackground = false
                            break
                        }
                    }
                }
            }
            // If no process of this package is found, isBackground stays false and the app counts
            // as foreground. For example, a main process at IMPORTANCE_BACKGROUND plus a
            // service-importance process gives background.
            isForeground = !isBackground
        } else {
            val packageName = context.packageName
            val am = context.getSystemService(Context.ACTIVITY_SERVICE)
            if (am != null) {
                // Only the single topmost task is requested, and the app is foreground only when
                // that task's top activity belongs to this package.
                val runningTaskInfos = (am as ActivityManager).getRunningTasks(1)
                if (runningTaskInfos != null && runningTaskInfos.size > 0) {
                    val cn = runningTaskInfos[0].topActivity
                    if (cn != null && !TextUtils.isEmpty(packageName) && packageName == cn.packageName) {
                        isForeground = true
                    }
                }
            }
        }
        if (isForeground) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE)
            // A null result, from a service that is not a PowerManager, is treated like a dark
            // screen.
            val isScreenOn = if (powerManager is PowerManager) powerManager.isInteractive else null
            if (isScreenOn != true) {
                isForeground = false
            } else {
                val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                if (km.isKeyguardLocked) {
                    isForeground = false
                }
            }
        }
        return isForeground
    }

    fun findResumedField(paramClass: Class<*>?): Field? {
        var lastClass = paramClass
        while (lastClass != null) {
            try {
                // Walks up the superclass chain and returns the first field with this name that a
                // class declares itself, or null once it passes the root.
                return lastClass.getDeclaredField("mResumed")
            } catch (e: Exception) {
                lastClass = lastClass.superclass
                findResumedField(lastClass)
            }
        }
        return null
    }
}
