package app.repository

import com.meta.box.data.base.ApiResult

/**
 * Suspend call that sends the game lock request.
 */
class GameLockCall(
    val repository: MetaRepositoryImpl,
    val gameLocks: Map<String, Long>
) {

    suspend operator fun invoke(): ApiResult<*> {
        // The map is sent as given, unchecked; an empty map is not skipped.
        return repository.metaApi.gameLock(gameLocks)
    }
}
