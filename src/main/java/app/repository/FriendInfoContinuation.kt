/*
 * Fetches friend info for userId from the IM repository's metaApi, passing false as the second
 * argument.
 */
package app.repository

import com.meta.box.data.base.ApiResult

class FriendInfoContinuation(
    private val repository: ImRepository,
    private val userId: String,
) {
    suspend operator fun invoke(): ApiResult<*> {
        return repository.metaApi.getFriendInfo(userId, false)
    }
}
