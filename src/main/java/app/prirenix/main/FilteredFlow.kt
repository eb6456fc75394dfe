/*
 * Wraps an upstream flow of UI states so that each collection routes values through a
 * FilteringCollector. For every emitted state, that collector compares the state's game id with
 * the view model's current single Android game id. Only matching states reach the downstream
 * collector.
 */
package app.prirenix.main

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only those UI states whose game id equals viewModel.getSingleAndroidGameId().
 */
class FilteredFlow(private val upstream: Flow<UIState>, private val viewModel: PrireNixMainViewModel) : Flow<UIState> {
    override suspend fun collect(collector: FlowCollector<UIState>) {
        upstream.collect(FilteringCollector(collector, viewModel))
    }

    class FilteringCollector<T>(downstream: FlowCollector<T>, viewModel: PrireNixMainViewModel) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The view model id is read again on each emission, so a later change to it affects
            // only the states emitted after it. The cast assumes every value is a UIState.
            if (viewModel.getSingleAndroidGameId() == (value as UIState).id.gid) {
                downstream.emit(value)
            }
        }

        private val downstream: FlowCollector<T> = downstream
        private val viewModel: PrireNixMainViewModel = viewModel
    }
}
