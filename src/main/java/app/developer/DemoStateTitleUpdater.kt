/*
 * State update that copies the demo state with gameId set to the given title.
 */
package app.developer

import com.meta.box.ui.developer.viewmodel.DemoState

class DemoStateTitleUpdater(
    private val title: String
) : (DemoState) -> DemoState {

    override fun invoke(state: DemoState): DemoState {
        return state.copy(gameId = title)
    }

}
