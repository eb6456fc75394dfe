/*
 * Fetches one page of choice cards by offset and limit, wraps the API call with
 * DataSource2.getDataResult, and emits that single result into the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

public class ChoiceCardListFetch(
    val repository: TalvoLorRepository,
    val offset: Int,
    val limit: Int
) {

    suspend operator fun invoke(flow: FlowCollector<Any?>) {
        val offset = this.offset
        val limit = this.limit
        val repository = this.repository
        val provide = DataSource2.getDataResult { repository.metaApi.getChoiceCardList(offset, limit) }
        flow.emit(provide)
    }
}
