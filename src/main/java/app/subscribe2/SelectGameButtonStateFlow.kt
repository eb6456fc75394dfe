/*
 * Narrows the UIState flow to the current game and to five states for the select-game button:
 * installed, not installed, downloading, paused and download succeeded.
 */
package app.subscribe2

import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectGameButtonStateFlow(
    private val source: Flow<UIState>,
    private val viewModel: SubscribedGameViewModel,
) : Flow<UIState> {

    override suspend fun collect(collector: FlowCollector<UIState>) {
        source.collect(
            SelectGameButtonCollector(
                collector,
                viewModel
            )
        )
    }

    class SelectGameButtonCollector(
        private val downstream: FlowCollector<UIState>,
        private val viewModel: SubscribedGameViewModel,
    ) : FlowCollector<UIState> {
        override suspend fun emit(value: UIState) {
            // The game id check runs first and reads currentGameId on each value, so a game switch
            // applies from the next emission.
            if (viewModel.currentGameId == value.id.gid) {
                // Any other state, such as a download failure, is dropped. A new state must be
                // listed here as a branch before the button can receive it.
                when (value) {
                    is UIState.Installed,
                    is UIState.NotInstall,
                    is UIState.Downloading,
                    is UIState.DownloadPaused,
                    is UIState.DownloadSuccess,
                    -> {
                        downstream.emit(value)


                    }

                    else -> {}
                }

            }
        }
    }
}
