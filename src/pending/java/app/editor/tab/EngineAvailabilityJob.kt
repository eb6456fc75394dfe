/*
 * Collects engine availability, where each item pairs a flag with a message. It refreshes the UGC
 * list when the engine becomes available after being reported unavailable, as long as the fetch
 * toggle is on. Unavailable items are only logged, and nothing here sets the view model's
 * engineAvailable field to false.
 */
package app.editor.tab

import logging.Logger2

import com.meta.box.function.metaverse.MWStatus.engineAvailableFlow
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class EngineAvailabilityJob(
    private val fragment: EditorSquareFragment
) {
    suspend fun observe() {
        engineAvailableFlow.collect(EngineAvailabilityCollector(fragment))
    }

    class EngineAvailabilityCollector(
        private val fragment: EditorSquareFragment
    ) : FlowCollector<Pair<Boolean, String>> {
        override suspend fun emit(value: Pair<Boolean, String>) {
            Logger2.tree.log("checkcheck_ugc , engineAvailableFlow: ${value.first}  ${value.second}")
            val viewModel = fragment.editorMainViewModel
            val isEngineAvailable = value.first
            if (isEngineAvailable) {
                // Refresh only when the engine was previously reported unavailable
                if (viewModel.engineAvailable == false && PandoraToggle.fetchUGCList) {
                    Logger2.tree.log("checkcheck_ugc , checkNeedEngineRefresh: true")
                    // Storing true before refreshing means later available items skip this branch.
                    viewModel.engineAvailable = isEngineAvailable
                    viewModel.refreshUgcList(true)
                }
            }
        }
    }
}
