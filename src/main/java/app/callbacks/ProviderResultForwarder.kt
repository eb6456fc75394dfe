/*
 * Wraps an IPC provider callback as a one-argument function, so each result string passed in
 * reaches the callback tagged with the fixed request id.
 */
package app.callbacks

import com.meta.mgsipclib.IMGSProviderCallback
import kotlin.jvm.internal.Lambda

class ProviderResultForwarder(
    val callback: IMGSProviderCallback,
    val requestId: String,
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(result: String) {
        callback.onResult(requestId, result)
    }
}
