/*
 * Fetches one page of a card's subscribed choice-game list as a cold Flow, emitting one DataResult
 * per collection.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChoiceGameSubscribeListFlow(private val repository: TalvoLorRepository, private val cardId: String, private val cursorId: Long?, private val pageSize: Int, private val pageNum: Int) : Flow<DataResult<*>> {
    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        // cursorId may be null and is passed to the API unchanged, together with pageSize and
        // pageNum.
        collector.emit(DataSource2.getDataResult { 
            repository.metaApi.getChoiceGameSubscribeList(cardId, cursorId, pageSize, pageNum)
        })
    }
}
