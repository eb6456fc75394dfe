/*
 * Passes only download-failure states from a nullable UIState flow and drops every other state and
 * every null. Each collect call collects the source once through a filtering collector.
 */
package app.subscribe2

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DownloadFailureFlow(
    private val source: Flow<UIState?>,
) : Flow<UIState?> {

    override suspend fun collect(collector: FlowCollector<UIState?>) {
        source.collect(
            DownloadFailureCollector(
                downstream = collector
            )
        )
    }

    class DownloadFailureCollector(
        private val downstream: FlowCollector<UIState?>,
    ) : FlowCollector<UIState?> {

        override suspend fun emit(value: UIState?) {
            // A null value fails the is-check, so nulls never reach downstream.
            if (value is UIState.DownloadFailure) {
                downstream.emit(value)
            }

        }
    }
}
