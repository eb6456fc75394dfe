/*
 * Moves the friend snapshot from Loading to Success or Failed around a FriendBiz refresh. Each
 * state write is synchronized on the interactor, and the suspending call runs outside the lock.
 */
package com.meta.box.data.interactor

import app.friend.FriendBiz

suspend fun FriendInteractor.refreshFriendsUnreadRequestsSuspend() {
    synchronized(this) {
        // The account UUID is read again for each snapshot, so a mid-refresh account switch gives
        // the later snapshot the new UUID.
        state = FriendInteractor.FriendSnapshot(
            loadState = FriendInteractor.FriendLoadState.Loading,
            accountUUID = accountInteractor.userInfoData.value?.uuid
        )
    }
    FriendBiz.run {
        refreshFriendsUnreadRequests()
    }.let {
        synchronized(this) {
            // Only isSuccess is examined; no result payload is stored.
            state = if (it.isSuccess) {
                FriendInteractor.FriendSnapshot(
                    loadState = FriendInteractor.FriendLoadState.Success,
                    accountUUID = accountInteractor.userInfoData.value?.uuid
                )
            } else {
                FriendInteractor.FriendSnapshot(
                    loadState = FriendInteractor.FriendLoadState.Failed,
                    accountUUID = accountInteractor.userInfoData.value?.uuid
                )
            }
        }
    }
}
