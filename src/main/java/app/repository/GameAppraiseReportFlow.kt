/*
 * Cold flow that reports one appraisal. Every collect builds the request map and sends it, then
 * emits the single value returned by getDataResult.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import app.util2.GameAppraiseReport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameAppraiseReportFlow(
    private val repo: MetaApiHolder6,
    private val appraiseId: String,
    private val appraiseReport: GameAppraiseReport
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            val map = HashMap<String, String?>()
            map["reportId"] = appraiseId
            map["reportType"] = appraiseReport.reportType
            // The map values are typed String?, so reportType can go in as it is. The numeric code
            // is sent as its text form.
            map["reportTypeCode"] = appraiseReport.reportTypeCode.toString()
            repo.metaApi.reportAppraise(map)
        }
        collector.emit(result)
    }
}
