/*
 * Lets a game launch go on only while this app's own process is in the foreground or visible, and
 * throws NotForegroundException otherwise. It reads the running processes from ActivityManager and
 * checks the entries whose process name equals the package name.
 */
package launch

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import app.error3.NotForegroundException
import app.metaverse.launch.TSLaunchParams

/**
 * 在前台检查
 */

class ForegroundCheckStep : SuspendLaunchStep {
    /**
     * Returns normally only when flag is true. Any other outcome ends in NotForegroundException.
     */
    override suspend fun runSuspend(ctx: Context, state: TSLaunchParams) {
        val pkgName = ctx.packageName
        // If anything in the block throws, such as a null process list, getOrDefault(false) turns
        // it into a failed check instead of a crash.
        val flag = runCatching {
            val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // true while the last matching process is not in the foreground
            var res = true
            // Every matching entry overwrites res, so the last one in the list decides. If no
            // entry matches, res stays true and the launch is rejected.
            for (appProcess in manager.runningAppProcesses) {
                if (TextUtils.equals(appProcess.processName, pkgName)) {
                    res = when (appProcess.importance) {
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND -> {
                            true
                        }

                        // Only these two importance levels count as foreground. Any other level,
                        // such as IMPORTANCE_SERVICE, falls to else and is treated like
                        // background.
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE -> {
                            false
                        }

                        else -> {
                            true
                        }
                    }
                }
            }
            // This inverts res, so flag is true only when the process was found at foreground or
            // visible importance.
            !res
        }.getOrDefault(false)
        if (!flag) {
            throw NotForegroundException()
        }
    }
}
