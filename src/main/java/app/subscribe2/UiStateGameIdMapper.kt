/*
 * Maps a UI state to its game id, the key used by distinctUntilChangedBy.
 */
package app.subscribe2

import com.meta.box.data.model.game.UIState

object UiStateGameIdMapper : Function1<UIState, Long> {

    override fun invoke(state: UIState): Long {
        return state.id.gid
    }
}
