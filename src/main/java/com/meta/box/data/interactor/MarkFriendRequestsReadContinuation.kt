/*
 * Marks all friend requests read through FriendBiz and, only if that succeeds, refreshes the
 * interactor's unread requests.
 */
package com.meta.box.data.interactor

import app.friend.FriendBiz

class MarkFriendRequestsReadContinuation(private val interactor: FriendInteractor){

    suspend operator fun invoke()  {
        val result = FriendBiz.markAllFriendRequestsAsRead()
        if (result.isSuccess) {
            interactor.refreshUnreadRequests()
        }
    }

}
