/*
 * Forwards a status-update message's userStatusUpdate directly to the FriendBiz status handler.
 */
package app.friend

import com.meta.box.biz.friend.internal.model.cmd.FriendStatusUpdateMessage

internal suspend fun FriendBiz.handleFriendStatusUpdate(message: FriendStatusUpdateMessage) {
    handleFriendStatusUpdateCMDMessage(message.userStatusUpdate)
}
