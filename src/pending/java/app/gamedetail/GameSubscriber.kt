/*
 * Runs the download service's subscription flow for one game to completion, discarding every
 * result it emits.
 */
package app.gamedetail

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

private class GameSubscriber(private val gameId: Long, private val viewModel: BaseGameDetailViewModel) {
    suspend fun subscribe() {
        viewModel.gameDownloadService.subscribeGame(gameId).collect(DataResultSink)
    }

    /**
     * Stateless, so one shared instance serves every subscriber.
     */
    private object DataResultSink : FlowCollector<DataResult<*>> {
        override suspend fun emit(value: DataResult<*>) {
            // Results are ignored.
        }
    }
}
