/*
 * Fetches every game label via repository.metaApi, wraps the call in
 * DataSource2.getDataResultByStatus and emits the single resulting value to the given collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class AllGameLabelSuspend(
        private val repository: MetaApiHolder,
    ) {
        suspend operator fun invoke(collector: FlowCollector<Any?>) {
            val result = DataSource2.getDataResultByStatus {
                repository.metaApi.getAllGameLabel()
            }

            collector.emit(result)
        }
    }
