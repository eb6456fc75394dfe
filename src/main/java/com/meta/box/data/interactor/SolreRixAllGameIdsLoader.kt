/*
 * Loads the TTai config with id 10101 as a JSON list of game ids and emits a load state to the
 * collector. It stores all valid ids, comma-joined, as the interactor's pendingQuery, then
 * searches with only the first three.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.LoadType
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2
import app.result.RecommendState

class SolreRixAllGameIdsLoader(
	private val interactor: SolreRixInteractor
) {
	
	// 获取TTai配置，决定查询参数
	suspend fun load(
		collector: FlowCollector<Pair<RecommendState, String?>>
	) {
		val configResult = interactor.repository.getTTaiConfig(10101).first()
		
		// On failure, emits Fail with no query and stops before any search.
		if (configResult.isSuccess.not()) {
			collector.emit(RecommendState(status = LoadType.Fail) to null)
			return
		}
		
		// A successful result with unparseable JSON becomes an empty list, so both joined strings
		// end up empty.
		val json = GsonUtil.gsonSafeParseCollection<List<String>>(configResult.data?.value) ?: mutableListOf()
		
		// Empty strings and the literal "null" are dropped first, e.g. ["a","","null","b","c","d"]
		// gives topThree "a,b,c".
		val topThree = json.toMutableList()
			.filter { it.isNotEmpty() && it != "null" }
			.take(3)
			.joinToString(",")
		
		val allGame = json.toMutableList()
			.filter { it.isNotEmpty() && it != "null" }
			.joinToString(",")
		
		// Stored before emitting, so the emitted Refresh carries the full list.
		interactor.pendingQuery = allGame
		
		collector.emit(RecommendState(status = LoadType.Refresh) to interactor.pendingQuery)
		
		Logger2.info("SolreRixInteractor-Tester01 --- topThree: $topThree, allGame: ${interactor.pendingQuery}")
		
		// The search runs after the Refresh emission and uses only the top three ids.
		interactor.searchGames(topThree)
	}
}
