/*
 * Adapts a one-argument callback to a coroutine continuation, resuming it successfully with the
 * boolean it receives.
 */
package app.zenvadex

import kotlinx.coroutines.CancellableContinuation

internal class ResumeCallback(
	private val continuation: CancellableContinuation<Boolean>
) : Function1<Boolean, Unit> {
	override fun invoke(p1: Boolean) {
        continuation.resumeWith(Result.success(p1))
    }
}
