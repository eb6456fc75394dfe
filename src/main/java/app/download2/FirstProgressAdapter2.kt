/*
 * Passes each first-progress event's current, total and start time unchanged to a Kotlin lambda,
 * so callers need not implement the interface.
 */
package app.download2

import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadFirstProgress

class FirstProgressAdapter2(val callback:Function3<Long,Long,Long,Unit>): IDownloadFirstProgress {
    override fun on(
        current: Long,
        total: Long,
        startTime: Long
    ) {
        callback(current,total,startTime)
    }

}
