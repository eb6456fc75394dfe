/*
 * Sends a follow or unfollow request for a non-blank user id and ignores what the request returns.
 */
package com.meta.box.data.interactor

class UpdateFollowViaApiSuspend(
    private val friendUserId: String?,
    private val interactor: FriendInteractor,
    private val followed: Boolean?,
    private val scene: String?,
) {
    suspend operator fun invoke() {
        friendUserId ?: return
        if (friendUserId.isBlank()) {
            return
        }
        // 未指定关注状态时由用户id决定
        val finalFollowed = followed ?: !FriendInteractor.isValidUserId(friendUserId)
        interactor.metaApiService.followUser(friendUserId, scene, finalFollowed).collect {
        }
    }
}
