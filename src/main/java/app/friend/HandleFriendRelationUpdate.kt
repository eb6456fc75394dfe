/*
 * Forwards a relation-update message's userInfoUpdate to the FriendBiz handler, doing nothing when
 * that field is null.
 */
package app.friend

import com.meta.box.biz.friend.internal.model.cmd.FriendRelationUpdateMessage

internal suspend fun FriendBiz.handleFriendRelationUpdate(message: FriendRelationUpdateMessage) {
    message.userInfoUpdate?.let {
        handleFriendRelationUpdateCMDMessage(it)
    }
}
