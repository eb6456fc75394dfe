/*
 * Forwards a three-string report to CrashReporter.reportException with the stored Context and
 * process type, passing true last; a null string throws first.
 */
package app.handlers

import android.content.Context
import callback.ReportCallback
import crash.CrashReporter
import app.events.ProcessType2

class ProcessEventHandler(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) : ReportCallback {

    override fun handle(first: String?, second: String?, third: String?) {
        (receiver as CrashReporter).reportException(
            argument as Context, extra as ProcessType2, first!!, second!!, third!!, true
        )
    }
}
