/*
 * Adapts a no-argument callback into a fragment result listener that ignores the request key and
 * bundle.
 */
package app.navigation

import android.os.Bundle

/**
 * 包裹() -> Unit回调，用于[Fragment.setFragmentResultListener]
 */
class CallbackInvoker(
    private val callback: () -> Unit
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        callback.invoke()
    }
}
