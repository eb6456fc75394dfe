/*
 * Applied to a popup builder, this replaces the builder's onDismiss with a DownloadWaitAction
 * built around the held Boolean continuation.
 */
package outside

import kotlinx.coroutines.CancellableContinuation
import ad.overlay.PopupBuilderHolder

internal class RegisterCallbackAction(
    private val continuation: CancellableContinuation<Boolean>
) : (PopupBuilderHolder.Builder) -> Unit {

    override fun invoke(src: PopupBuilderHolder.Builder) {
        src.onDismiss = DownloadWaitAction(continuation)
    }
}
