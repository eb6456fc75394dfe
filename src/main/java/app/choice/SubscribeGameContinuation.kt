/*
 * Handles a game subscribe tap. It turns the loading flag on, observes the subscribe request for
 * the game through the preloader's repository, and handles each emitted result. For every result
 * it clears the loading flag and tracks the outcome. Only on success does it update the view
 * model's subscribe state and publish the game id to subscribeResult.
 */
package app.choice

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.GameSubscribedInfo
import app.core.SubscribeTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal final class SubscribeGameContinuation(
    private val viewModel: HomeSubscribeViewModel,
    private val gameInfo: ChoiceGameInfo,
    private val subscribe: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postValue is used for the loading flag, so it reaches observers asynchronously rather
        // than immediately.
        this.viewModel.subscribeLoading.postValue(true)
        val subscribeResult = this.viewModel.subscribedGamePreloader
            .value
            .metaRepository
            .observeSubscribed(this.gameInfo.id)

        val collector: FlowCollector<DataResult<GameSubscribedInfo>> = object : FlowCollector<DataResult<GameSubscribedInfo>> {
            override suspend fun emit(value: DataResult<GameSubscribedInfo>) {
                this@SubscribeGameContinuation.viewModel.subscribeLoading.postValue(false)
                // A success flag with null data still counts as a failure.
                val success = value.isSuccess && value.data != null
                // The subscribe flag only picks the tracking code and the tracked action; the
                // failure message is sent only when the request did not succeed.
                SubscribeTracker.trackSubscribe(
                    this@SubscribeGameContinuation.gameInfo,
                    if (this@SubscribeGameContinuation.subscribe) 8111 else 8113,
                    this@SubscribeGameContinuation.subscribe,
                    if (success) "success" else "fail",
                    "0",
                    if (success) null else value.message,
                    this@SubscribeGameContinuation.viewModel.tabInfo
                )
                // A success always records the game as subscribed, whatever subscribe was.
                if (success) {
                    this@SubscribeGameContinuation.viewModel.updateSubscribeState(this@SubscribeGameContinuation.gameInfo.id, true)
                    this@SubscribeGameContinuation.viewModel.subscribeResult.value = Pair(this@SubscribeGameContinuation.gameInfo.id, true)
                }
            }
        }

        subscribeResult.collect(collector)
    }
}
