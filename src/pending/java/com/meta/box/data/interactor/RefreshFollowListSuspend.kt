/*
 * Refreshes the follow list and records its progress in FriendInteractor.state: first Loading,
 * then Success or Failed. Each snapshot is stamped with the account uuid at that moment.
 */
package com.meta.box.data.interactor

import app.friend.FriendBiz

private suspend fun FriendInteractor.refreshFollowListSuspend() {
    // The lock covers only the assignment. Kotlin forbids suspending inside synchronized, so the
    // refresh itself runs outside the lock.
    synchronized(this) {
        state = FriendInteractor.FriendSnapshot(
            loadState = FriendInteractor.FriendLoadState.Loading,
            accountUUID = accountInteractor.userInfoData.value?.uuid
        )
    }
    // 在 IO 线程刷新关注列表
    val result = FriendBiz.refreshFollowList()
    synchronized(this) {
        state = if (result.isSuccess) {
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
