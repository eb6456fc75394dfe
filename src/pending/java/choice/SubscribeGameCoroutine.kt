package choice

internal suspend fun subscribeGame(
    viewModel: ChoiceHomeViewModel,
    gameId: Long,
    cardId: Int
) {
    // Loading is cleared on every emission. A success event is posted only when the result
    // succeeded and carries data.
    viewModel.mutableLoading.postValue(true)
    viewModel.interactorLazy.value.observeSubscribedGame(gameId).collect { result ->
        viewModel.mutableLoading.postValue(false)
        if (result.isSuccess && result.data != null) {
            viewModel.mutableEvents.postValue(Triple(cardId, gameId, true))
        }
    }
}
