/*
 * Resumes the continuation with true when invoked, and does nothing once it is completed or
 * cancelled, so only the first call resumes it.
 */
package com.meta.box.util.extension

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class ResumeTrueAction(
    private val continuation: CancellableContinuation<Boolean>
) : Function0<Unit> {
    override operator fun invoke() {
        if (continuation.isCompleted.not()) {
            continuation.resume(true)
        }
    }
}
