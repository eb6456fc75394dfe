/*
 * Cancellation callback that ignores its Throwable and passes the stored handler, value and
 * continuation to callOnCancel.
 */
package app.core

import context.ContinuationContext

class InvokeOnCancel(
        @JvmField val handler: (Any?) -> Unit,
        @JvmField val value: Any?,
        @JvmField val continuation: ContinuationContext
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        callOnCancel(handler, value, continuation)
    }
}
