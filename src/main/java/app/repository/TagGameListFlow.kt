/*
 * Fetches one page of games for a tag as a cold Flow, sending its parameters as a map and emitting
 * one DataResult per collection.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TagGameListFlow(private val tagId: Long, private val page: Long, private val repository: GameRepository) : Flow<DataResult<*>> {
    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        // The map is rebuilt on every collect; for example, tagId 7 and page 2 give {tagId=7,
        // page=2}.
        val map = hashMapOf("tagId" to tagId, "page" to page)
        collector.emit(DataSource2.getDataResult { 
            repository.metaApi.getTagGameList(map)
        })
    }
}
