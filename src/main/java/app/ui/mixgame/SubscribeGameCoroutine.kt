package app.ui.mixgame

import com.meta.box.ui.subcribelist.SubscribeViewModel
import com.meta.box.ui.subcribelist.UpdateSubscriptionCountAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

/**
 * A tap on a pre-registration game's button: cancels the subscription when [subscribed], else subscribes; once the
 * backend has taken it, the game's subscribed flag and count change in the list.
 */
class SubscribeGameCoroutine(
    private val subscribed: Boolean,
    private val model: SubscribeViewModel,
    private val gameId: Long,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val done = if (subscribed) model.interactor.unsubscribe(gameId).firstOrNull() != null
        else model.interactor.subscribe(gameId).firstOrNull() != null
        if (done) model.dispatch(UpdateSubscriptionCountAction(gameId, model, !subscribed))
    }
}
