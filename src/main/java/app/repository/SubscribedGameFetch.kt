/*
 * Fetches one page of the user's subscribed games and emits the wrapped result to a flow
 * collector, with one emission per invoke.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class SubscribedGameFetch(
    private val repository: MetaApiHolder,
    private val page: Int,
    private val pageSize: Int,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            SubscribedGamePageCall(
                repository = repository,
                page = page,
                pageSize = pageSize,
            ).invoke()
        }
        collector.emit(result)
    }

    private class SubscribedGamePageCall(
        private val repository: MetaApiHolder,
        private val page: Int,
        private val pageSize: Int,
    ) {
        /**
         * page and pageSize are passed through as given, with no range check here, so a zero or
         * negative value reaches the API as it is.
         */
        suspend fun invoke() = repository.metaApi.getMySubscribedGames(page, pageSize)
    }
}
