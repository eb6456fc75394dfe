/*
 * Sends the reporter's ad analytics query body to the API through DataSource2, then emits the
 * resulting DataResult to the caller's flow collector without changing it.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.AdAnalyticQueryBody
import kotlinx.coroutines.flow.FlowCollector

class AdAnalyticReporter(
    private val repository: AnalyticsRepository, private val body: AdAnalyticQueryBody
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.reportAdAnalytic(body)
        }
        collector.emit(dataResult)
    }
}
