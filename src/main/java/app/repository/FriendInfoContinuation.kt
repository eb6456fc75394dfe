package app.repository

class FriendInfoContinuation(
    private val repository: ImRepository,
    private val userId: String,
) {
    suspend operator fun invoke(): Any? {
        // Forwards userId unchanged; the second argument is always false here.
        return repository.metaApi.getFriendInfo(userId, false)
    }
}
