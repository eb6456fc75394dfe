package app.repository

/**
 * Suspend call that sends the game lock request.
 */
class GameLockCall(
    val repository: MetaRepository,
    val gameLocks: Map<String, Long>
) {

    suspend operator fun invoke(): Any? {
        // The map is sent as given, unchecked; an empty map is not skipped.
        return repository.metaApi.gameLock(gameLocks)
    }
}
