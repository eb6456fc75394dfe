/*
 * Toggles a game's subscription through the view model's interactor: a subscribed game is
 * unsubscribed, and any other game is subscribed.
 */
package subscribe

import com.meta.box.data.model.choice.ChoiceGameInfo

class ToggleSubscribeJob(
    private val gameInfo: ChoiceGameInfo,
    private val viewModel: MySubscribedGameViewModel,
) {
    /**
     * 执行逻辑
     */
    suspend fun execute() {
        if (gameInfo.isGameSubscribed()) {
            // Each emitted value updates the game's flag and publishes the game id with its new
            // state. If the flow completes empty, nothing changes.
            viewModel.gameSubscribeInteractor.unsubscribe(gameInfo.id).collect {
                gameInfo.setGameSubscribeStatus(false)
                viewModel.subscribeStatus.value =
                    Pair(gameInfo.id, false)
            }
        } else {
            viewModel.gameSubscribeInteractor.subscribe(gameInfo.id).collect {
                gameInfo.setGameSubscribeStatus(true)
                viewModel.subscribeStatus.value =
                    Pair(gameInfo.id, true)
            }
        }
    }
}
