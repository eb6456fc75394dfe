package app.handlers

import android.content.Context
import callback.ReportCallback
import crash.CrashReporter
import app.handlers.b
import process.ProcessType

class ProcessEventHandler(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) :
    t6.q_2.a_2<b>,
    ReportCallback {

    /**
     * All three strings must be non-null, or the !! throws. Passes true where RemoteEventTask
     * passes false.
     */
    override fun handle(first: String?, second: String?, third: String?) {
        (receiver as CrashReporter).sendReport(
            argument as Context, extra as ProcessType, first!!, second!!, third!!, true
        )
    }

    override fun invoke(listener: b) {
        listener.y()
        listener.p0()
        listener.H()
    }
}
