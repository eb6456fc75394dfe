/*
 * Reads one page from the repository's local game DAO and emits that page as it is, without a
 * result wrapper.
 */
package app.repository

import repository.GameRepository

import kotlinx.coroutines.flow.FlowCollector

class LocalMyGamesLoad(private val repository: GameRepository, private val page: Int,private val pageSize:Int) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		val myGameDao = repository.metaMyGameDao
		val games = myGameDao.queryPage(page, pageSize)
		collector.emit(games)
	}
}
