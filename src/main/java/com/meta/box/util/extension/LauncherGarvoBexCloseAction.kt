/*
 * Callback that logs a close and resumes the waiting continuation with false. Both steps are
 * skipped once the continuation has completed or been cancelled.
 */
package com.meta.box.util.extension

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import logging.Logger2

internal class LauncherGarvoBexCloseAction(
    private val continuation: CancellableContinuation<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        if (continuation.isCompleted.not()) {
            Logger2.logger.log("checkLauncherGarvoBex close")
            continuation.resume(false)
        }
    }
}
