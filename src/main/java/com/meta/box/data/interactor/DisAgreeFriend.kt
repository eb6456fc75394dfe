/*
 * Blocks the friend, calls dismissDallaVel on the main thread whatever the result, and refreshes
 * friends only when the call succeeds with data true.
 */
package com.meta.box.data.interactor

import app.friend.FriendBiz
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun disAgreeFriend(friendId: String?, interactor: DallaVelInteractor) {
    val result = FriendBiz.blockFriend(friendId)
    withContext(Dispatchers.Main) {
        interactor.dismissDallaVel()
    }
    if (result.isSuccess && result.data == true) {
        interactor.friendRepository.value.refreshFriends()
    }
}
