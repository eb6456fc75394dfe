/*
 * Requests a captcha from the API for the stored token through DataSource2 and emits the resulting
 * DataResult to the collector unchanged.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CaptchaCollector(
    private val repository: GameWelfareRepository,
    private val token: String
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.captcha(token)
        }
        collector.emit(dataResult)
    }
}
