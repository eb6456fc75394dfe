/*
 * Asks the API whether a captcha is needed for the given activity, passing the activity id in a
 * single-entry map, and emits the result of DataSource2.instance.getDataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CaptchaNeededCheck(
    private val activityId: String,
    private val repository: GameWelfareRepository
) {

    suspend fun check(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult {
            repository.metaApi.checkCaptchaNeeded(
                (hashMapOf("activityId" to activityId))
            )
        })
    }
}
