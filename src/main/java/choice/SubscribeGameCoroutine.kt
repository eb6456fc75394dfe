/*
 * Collects a game's subscription state, clearing the loading flag on each result and posting a
 * (cardId, gameId, true) event when a result succeeds with data.
 */
package choice

internal suspend fun subscribeGame(
    viewModel: ChoiceHomeViewModel,
    gameId: Long,
    cardId: Int
) {
    viewModel.loading.postValue(true)
    viewModel.interactor.metaRepository.observeSubscribed(gameId).collect { result ->
        viewModel.loading.postValue(false)
        if (result.isSuccess && result.data != null) {
            viewModel.events.postValue(Triple(cardId, gameId, true))
        }
    }
}
