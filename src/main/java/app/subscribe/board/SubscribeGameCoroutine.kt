/*
 * Subscribes the user to one game and shows the result in the view model. It posts loading as
 * true, collects the subscribe flow, clears loading on each result, and reports success or
 * failure, with the server message on failure. On success it swaps the matching game in gameList
 * for a copy marked subscribed and publishes the list with an Update state. If the game is no
 * longer in the list, gameList is left unchanged.
 */
package app.subscribe.board

import app.core.SubscribeTracker
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo

class SubscribeGameCoroutine(
    val viewModel: SubscribeBoardTabViewModel,
    val gameInfo: ChoiceGameInfo,
) {

    suspend operator fun invoke() {
        viewModel.loadingEvent.postValue(true)
        viewModel.choiceInteractor.value.metaRepository.observeSubscribed(gameInfo.id).collect {
            viewModel.loadingEvent.postValue(false)
            val isSuccess = it.isSuccess && it.data != null
            SubscribeTracker.trackSubscribe(
                gameInfo,
                8114,
                false,
                if (isSuccess) "success" else "fail",
                "1",
                if (isSuccess) null else it.message,
                viewModel.tabInfo
            )
            if (isSuccess) {
                val gameId = gameInfo.id
                val data = viewModel.mutableGameList.value?.second ?: emptyList()
                // The code works on a copy of the current list, so the list that was already
                // published is not changed in place.
                val mutableData = ArrayList(data)
                var index = -1
                for (i in 0 until mutableData.size) {
                    if (mutableData[i].id == gameId) {
                        index = i
                        break
                    }
                }
                if (index >= 0) {
                    mutableData[index].copyBean(true).also {
                        mutableData.removeAt(index)
                        mutableData.add(index, it)
                    }
                    mutableData.find {
                        it.id == gameId
                    }?.also {
                        it.setGameSubscribeStatus(true)
                    }

                    viewModel.mutableGameList.value = Pair(RecommendState(status = LoadType.Update), mutableData)
                }
            }
        }
    }
}
