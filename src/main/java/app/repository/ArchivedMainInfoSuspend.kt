/*
 * Loads one page of archived main info and emits the DataSource2.getDataResultByStatus result once
 * per invoke.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class ArchivedMainInfoSuspend(
        private val repository: GameRepository,
        private val page: Int,
        private val sortType: Int,
    ) {
        suspend operator fun invoke(collector: FlowCollector<Any?>) {
            val result = DataSource2.getDataResultByStatus {
                // Both values go in a map keyed page and sortType, e.g. {page=2, sortType=1}.
                repository.metaApi.getArchivedMainInfo(hashMapOf(
                    "page" to page,
                    "sortType" to sortType,
                ))
            }

            collector.emit(result)
        }
    }
