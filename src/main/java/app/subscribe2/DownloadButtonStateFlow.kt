/*
 * Wraps a UIState flow so that collectors receive only states whose game id equals the view
 * model's current game id. Each collect call puts a filtering collector between the source and the
 * downstream collector.
 */
package app.subscribe2

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadButtonStateFlow(
    private val source: Flow<UIState>,
    private val viewModel: SubscribedGameViewModel,
) : Flow<UIState> {

    override suspend fun collect(collector: FlowCollector<UIState>) {
        source.collect(
            DownloadButtonCollector(
                collector,
                viewModel
            )
        )
    }

    class DownloadButtonCollector(
        private val downstream: FlowCollector<UIState>,
        private val viewModel: SubscribedGameViewModel,
    ) : FlowCollector<UIState> {

        override suspend fun emit(value: UIState) {
            // currentGameId is read on each emission, so changing it takes effect at once without
            // collecting again. States for other games are silently dropped.
            if (viewModel.currentGameId == value.id.gid) {
                downstream.emit(value)
            }
        }
    }
}
