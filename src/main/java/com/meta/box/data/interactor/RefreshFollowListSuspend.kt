package com.meta.box.data.interactor

import app.friend.FriendBiz

/**
 * The lock is held only for each snapshot write, never across the suspending refresh. loadedUuid
 * is read at each write, so it can differ between Loading and the result.
 */
private suspend fun FriendInteractor.refreshFollowListSuspend() {
    synchronized(this) {
        snapshot = FriendInteractor.FriendSnapshot(
            state = FriendInteractor.FriendLoadState.Loading,
            loadedUuid = userIdProvider.currentUserId()
        )
    }
    // 在 IO 线程刷新关注列表
    val result = FriendBiz.refreshFollowList()
    synchronized(this) {
        snapshot = if (result.isSuccess) {
            FriendInteractor.FriendSnapshot(
                state = FriendInteractor.FriendLoadState.Success,
                loadedUuid = userIdProvider.currentUserId()
            )
        } else {
            FriendInteractor.FriendSnapshot(
                state = FriendInteractor.FriendLoadState.Failed,
                loadedUuid = userIdProvider.currentUserId()
            )
        }
    }
}
