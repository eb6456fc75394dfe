/*
 * Supplies a new MgsReportAdapter, typed as Any, on every invocation.
 */
package app.mgs.dialog

import app.mgs.ui.MgsReportAdapter

object ReportAdapterFactory : Function0<Any> {
    override fun invoke(): Any {
        return MgsReportAdapter()
    }
}
