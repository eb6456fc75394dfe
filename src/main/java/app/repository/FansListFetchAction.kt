package app.repository

/**
 * Passes offset and limit through unchanged; no paging bounds are checked here.
 */
class FansListFetchAction(
    private val repository: CommunityRepository,
    private val userId: String,
    private val offset: Int,
    private val limit: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return repository.metaApi.getFansList(userId, offset, limit)
    }
}
