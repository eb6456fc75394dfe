/*
 * Forwards each message and throwable pair to Bugly's CrashReport as a caught exception, wrapped
 * together in one VirtualCoreCatchError.
 */
package app.startup3

import com.meta.box.util.VirtualCoreCatchError
import com.tencent.bugly.crashreport.CrashReport

internal object CrashReportExceptionHandler : (String, Throwable) -> Unit {
    override fun invoke(msg: String, e: Throwable) =
        CrashReport.postCatchedException(VirtualCoreCatchError(msg, e))
}
