/*
 * Shows loading, then on each subscription emission hides it and marks the game subscribed when
 * non-null.
 */
package app.talvolor

internal suspend fun TalvoLorMoreViewModel.subscribeGame(
    id: Long
) {
    loadingEvent.postValue(true)
    interactor.value.observeSubscribedGame(id).collect {
        loadingEvent.postValue(false)
        if (it != null) {
            updateGameItem(id, true)
        }
    }
}
