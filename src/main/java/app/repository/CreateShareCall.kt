package app.repository

/**
 * Suspend call that creates a share with the given parameters.
 */
class CreateShareCall(
    val repository: GameRepository,
    val shareParams: Map<String, String>,
    val extraParams: Map<String, String>
) {

    suspend operator fun invoke(): Any? {
        // Not wrapped by DataSource2.getDataResult, so any exception reaches the caller.
        return repository.metaApi.createShare(shareParams, extraParams)
    }
}
