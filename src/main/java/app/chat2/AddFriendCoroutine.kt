/*
 * Looks up the shown friend's uuid with FriendBiz.searchFriends and, if that succeeds with true,
 * sets relationCode to "1" and reposts the friend info.
 */
package app.chat2

import app.friend.FriendBiz

/**
 * 申请加好友
 */
suspend fun addFriendCoroutine(viewModel: ConversationViewModel) {
    val friendInfo = viewModel.friendInfoLiveData.value ?: return
    val uuid = friendInfo.uuid ?: return
    val result = FriendBiz.searchFriends(uuid)
    if (result.isSuccess && result.data == true) {
        val value = viewModel.getFriendInfoData().value
        value?.relationCode = "1"
        viewModel.getFriendInfoData().postValue(value)
    }
}
