/*
 * State action that moves a game's subscription count and flag. It wraps SubscriptionCountUpdater
 * in a flow, runs it through the view model's execute, and reduces with SubscriptionStateReducer.
 */
package com.meta.box.ui.subcribelist

import com.meta.box.ui.subcribelist.SubscribeViewModel.SubscribeState
import kotlinx.coroutines.flow.flow

class UpdateSubscriptionCountAction(
    val gameId: Long,
    val model: SubscribeViewModel,
    val subscribed: Boolean,
) : (SubscribeState) -> Unit {

    override fun invoke(state: SubscribeState) {
        // The updater captures the state passed to this call, so the count is moved from its value
        // at that moment.
        val flowAction = flow(
            SubscriptionCountUpdater(
                state = state,
                subscribed = subscribed,
                gameId = gameId,
            )::invoke
        )

        with(model) {
            // Earlier refresh data is kept while the update is running.
            execute(flowAction,
                retainValue = SubscribeState::refresh,
                reducer = SubscriptionStateReducer,
            )
        }
    }
}
