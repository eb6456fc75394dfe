/*
 * Resumes a suspended coroutine as soon as any fragment result arrives, whatever its request key
 * and bundle.
 */
package app.dialog2

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi

class FragmentResultCallback(
    private val continuation: CancellableContinuation<Unit>
) : FragmentResultListener {

    @OptIn(InternalCoroutinesApi::class)
    override fun onFragmentResult(
        unused: String,
        unused2: Bundle
    ) {
        // tryResume returns null once the continuation is resumed or cancelled, so later results
        // do nothing.
        continuation.tryResume(Unit)?.let { continuation.completeResume(it) }
    }
}
