/*
 * Passes a friend-ask message's unread ask count to the FriendBiz command handler.
 */
package app.friend

import com.meta.box.biz.friend.internal.model.cmd.FriendAskMessage

internal suspend fun FriendBiz.handleFriendAskMessage(message: FriendAskMessage) {
    val count = message.unreadAskCount
    handleFriendAskCMDMessage(count)
}
