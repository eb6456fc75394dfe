/*
 * Loads one page of the game list for a rank id through DataSource2 and emits that single result
 * to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class TalvoLorRankGamesFetcher(
	private val repository: TalvoLorRepository,
	private val rankId: String,
	private val page: Int,
	private val pageSize: Int,
) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		val response = DataSource2.instance.getDataResult {
			// The rank id, page and page size are passed to the API unchanged, with no range
			// checks here.
			repository.metaApi.getGameListByRankId(rankId, page, pageSize)
		}
		collector.emit(response)
	}
}
