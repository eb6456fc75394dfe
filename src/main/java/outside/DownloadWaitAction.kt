/*
 * Callback that resumes a waiting coroutine with true, then re-shows the downloading float view
 * while any download is still running.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package outside

import kotlinx.coroutines.CancellableContinuation
import floatwindow2.FloatViewRegistry

class DownloadWaitAction(
    private val continuation: CancellableContinuation<Boolean>,
) : () -> Unit {

    override fun invoke() {
        // tryResume yields null if the continuation was already resumed or cancelled, so repeated
        // calls resume it at most once.
        val token = continuation.tryResume(true, null)
        if (token != null) continuation.completeResume(token)
        if (OutsideFloatingManager.downloadInteractor().hasDownloadingTask()) {
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
        }
    }
}
