/*
 * Builds a popup builder extension whose dismiss callback resumes the given continuation with
 * true. After 500 ms, it shows the DOWNLOADING view again if a download is still running.
 */
@file:OptIn(InternalCoroutinesApi::class)

package outside

import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.overlay.PopupBuilderHolder

fun RegisterResumeCallback(continuation: CancellableContinuation<Boolean>): PopupBuilderHolder.Builder.() -> Unit = {
    onDismiss {
        OutsideFloatingManager.scope.launch {
            delay(500L)
            if (OutsideFloatingManager.downloadInteractor().hasDownloadingTask()) {
                FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
            }
        }
        // tryResume returns null once the continuation is already resumed or cancelled, so later
        // dismissals do nothing.
        continuation.tryResume(true, null)?.let(continuation::completeResume)
    }
}
