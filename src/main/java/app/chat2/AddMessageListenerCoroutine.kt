/*
 * Records the target uuid on the view model, then registers its friend-info observer with
 * FriendBiz.
 */
package app.chat2

import app.friend.FriendBiz

/**
 * 注册消息监听
 */
suspend fun addMessageListenerCoroutine(viewModelRef: ConversationViewModel, targetUuid: String)
{
    viewModelRef.targetUUID = targetUuid

    FriendBiz.whenFriendAvailable(targetUuid, viewModelRef.friendInfoUpdateObserver)
}
