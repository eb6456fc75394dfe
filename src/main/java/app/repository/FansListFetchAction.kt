/*
 * Wraps a paged fans-list request for one user as a suspend function; offset and limit reach the
 * API unchanged.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class FansListFetchAction(
    private val repository: CommunityRepository,
    private val userId: String,
    private val offset: Int,
    private val limit: Int,
) : suspend () -> ApiResult<*> {
    override suspend fun invoke(): ApiResult<*> {
        return repository.metaApi.getFansList(userId, offset, limit)
    }
}
