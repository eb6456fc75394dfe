package vw

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class d_2<T>(
    context: CoroutineContext,
    @JvmField val d: Thread,
    @JvmField val e: y0_2?
) : a_2<T>(context, true) {
    /**
     * When d completes on its own thread, unparking it would leave a permit that makes its next
     * park return at once.
     */
    override fun C(state: Any?) {
        // Wakes the waiting thread when completion happens on another thread.
        if (Thread.currentThread() != d) {
            LockSupport.unpark(d)
        }
    }
}
