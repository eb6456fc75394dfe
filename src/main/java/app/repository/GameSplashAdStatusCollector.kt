/*
 * Fetches the user's game splash ad status through DataSource2 and emits that one result to the
 * given flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameSplashAdStatusCollector(private val repository: UserPrivilegeRepository) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		val response = DataSource2.instance.getDataResult { repository.metaApi.getUserGameSplashAdStatus() }
		collector.emit(response)
	}
}
