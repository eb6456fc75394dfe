package app.ui.mixgame

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MixGamesCover
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A game set's games from its cover request; a failed request fails the flow with its message (Mavericks' execute makes it Fail). */
class MixGamesFlow(private val source: Flow<DataResult<MixGamesCover>>) : Flow<List<MixGamesCover.Game>> {
    override suspend fun collect(collector: FlowCollector<List<MixGamesCover.Game>>) {
        source.collect {
            if (!it.isSuccess) throw IllegalStateException(it.message)
            collector.emit(it.data?.games.orEmpty())
        }
    }
}
