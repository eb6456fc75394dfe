/*
 * Fetches published creations for one orderId through repository.metaApi and emits the
 * DataSource2.getDataResultByStatus result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class PublishedCreationListSuspend(
        private val repository: EditorServices,
        private val orderId: String,
    ) {
        suspend operator fun invoke(collector: FlowCollector<Any?>) {
            // The request carries orderId as its only map entry.
            val data = hashMapOf("orderId" to orderId)
            val result =
                DataSource2.getDataResultByStatus {
                    repository.metaApi.getPublishedCreationList(data)
                }

            collector.emit(result)
        }
    }
