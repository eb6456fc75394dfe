/*
 * Fetches the friend list from the interactor's API service and, only when the call succeeds with
 * a non-empty list, passes it to FriendBiz.notifyFriendListChanged.
 */
package com.meta.box.data.interactor

import app.friend.FriendBiz

internal class CpEventBusCoroutine(
    private val interactor: FriendInteractor
) {

    suspend operator fun invoke() {
        val dataResult = interactor.metaApiService.fetchFriends()
        if (dataResult.isSuccess) {
            val data = dataResult.data
            if (
                !data.isNullOrEmpty()
            ) {
                FriendBiz.notifyFriendListChanged(dataResult.data, true)
            }
        }
    }
}
