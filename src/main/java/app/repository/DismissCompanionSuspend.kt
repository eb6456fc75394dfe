/*
 * Asks repository.metaApi to dismiss a companion and emits the wrapped result once per invoke.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class DismissCompanionSuspend(
        private val repository: RalviLiaRepository,
        private val targetId: String,
    ) {
        suspend operator fun invoke(collector: FlowCollector<Any?>) {
            val result = DataSource2.getDataResultByStatus {
                // The id is sent as a one-entry map under the key targetId.
                repository.metaApi.dismissCompanion(mapOf("targetId" to targetId))
            }
            collector.emit(result)
        }
    }
