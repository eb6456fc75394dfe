/*
 * Reducer that stores each async result of the cover load in the refresh field and copies every
 * other field unchanged.
 */
package com.meta.box.ui.subcribelist

import com.airbnb.mvrx.Async
import com.meta.box.data.model.MixGamesCover
import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState

object LoadStateReducer: (SubscribeState, Async<List<MixGamesCover.Game>>) -> SubscribeState {
    override fun invoke(state: SubscribeState, action: Async<List<MixGamesCover.Game>>) = state.copy(
        refresh = action
    )
}
