/*
 * Waits for the next IM connection outcome after a chat-room join failed. On connect it
 * unregisters and clears GameImHelper's pending listener, then joins the room if an id was given.
 * On a disconnect or an expired signature it only unregisters and clears.
 */
package app.im

import com.ly123.tes.mgs.metacloud.IConnectStatusListener
import com.ly123.tes.mgs.metacloud.MetaCloud
import timber.log.Timber

class ChatRoomJoinListener(private val roomId: String?) : IConnectStatusListener {
    override fun onConnected() {
        Timber.d("mgs_chat_room_join_room")
        GameImHelper.pendingListener?.let { MetaCloud.unRegisterImConnectListener(it) }
        GameImHelper.pendingListener = null
        roomId?.let { MetaCloud.joinChatRoom(it, -1) }
    }

    override fun onDisconnected(errCode: Int, errorMessage: String) {
        GameImHelper.pendingListener?.let { MetaCloud.unRegisterImConnectListener(it) }
        GameImHelper.pendingListener = null
    }

    override fun onUserSigExpired() {
        GameImHelper.pendingListener?.let { MetaCloud.unRegisterImConnectListener(it) }
        GameImHelper.pendingListener = null
    }
}
