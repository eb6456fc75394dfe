/*
 * Records the app being launched, the call stack at that moment and a monotonic start stamp.
 */
package com.meta.box.data.model.game

import android.os.SystemClock

data class LaunchReference(
    val appInfo: MetaAppInfoEntity,
    val callStack: Array<StackTraceElement>,
    val launchingTimestamp: Long = SystemClock.elapsedRealtime(),
) {
    /**
     * Counts from elapsedRealtime, so wall-clock changes don't affect it. For example, a stamp of
     * 5000 read at 7500 gives 2500 ms.
     */
    val elapsedTime: Long
        get() = SystemClock.elapsedRealtime() - launchingTimestamp


    /**
     * Prints the stack's elements instead of the array's identity.
     */
    override fun toString(): String {
        return "LaunchReference(appInfo=$appInfo, callStack=${
            callStack.contentToString()
        }, launchingTimestamp=$launchingTimestamp)"
    }
}
