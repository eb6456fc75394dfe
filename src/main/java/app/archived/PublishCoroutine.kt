/*
 * Publishes one archived game. On success it refreshes the model's list.
 */
package app.archived

class PublishCoroutine(private val receiver: ArchivedMyBuildAllViewModel, private val gameId: Long) {
    suspend operator fun invoke() {
        receiver.metaRepository.publishArchived(gameId).collect { result ->
            if (result.isSuccess) {
                receiver.refresh()
            }
            // The id is posted with the success flag whether or not the call succeeded.
            receiver.publishLiveData?.value = Pair(result.isSuccess, gameId)
        }
    }
}
