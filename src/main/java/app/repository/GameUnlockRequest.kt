/*
 * Passes its Long-valued parameters to gameUnlock and returns that call's result unwrapped.
 */
package app.repository

class GameUnlockRequest(
    private val repository: MetaRepositoryImpl,
    private val unlockParams: Map<String, Long>
) {
    suspend fun invoke() = repository.metaApi.gameUnlock(unlockParams)
}
