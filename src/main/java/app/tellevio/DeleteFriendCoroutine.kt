/*
 * Deletes a friend through FriendBiz and, when the response data is true, marks the cached
 * homepage info as deleted and no longer mutual.
 */
package app.tellevio

import app.friend.FriendBiz

suspend fun TelleVioViewModel.deleteFriend(friendUuid: String) {
    val result = FriendBiz.deleteFriend(
        friendUuid
    ).data == true

    if (result) {
        homepageInfoLiveData.value?.apply {
            deleteOrNot = true
            bothFriend = false
        }
    }
    // Posted on failure too, so booleanEvent observers see both outcomes.
    booleanEvent.postValue(result)
}
