/*
 * Holds room sessions keyed by game id in a single process-wide map and tears a session down when
 * its game exits.
 */
package app.ad.stub

import app.elvotec.CpEventBus
import com.meta.biz.mgs.data.model.Member
import timber.log.Timber

object RoomRegistry {

    val rooms = HashMap<String, RoomSession>()

    fun getSession(gameId: String): RoomSession? = rooms[gameId]

    fun setPrivateChatEnabled(gameId: String, enabled: Boolean) {
        rooms[gameId]?.privateChatEnabled = enabled
    }

    /**
     * Returns null when no session is registered under key.
     */
    fun getMembers(key: String): ArrayList<Member>? {
        return rooms[key]?.getMemberList()
    }

    /**
     * Leaves the room with the given mode, unregisters its member and chat helpers from CpEventBus
     * and clears its listeners before removing it. An unknown gameId only results in a remove of a
     * missing key.
     */
    fun exitGame(mode: Int, gameId: String) {
        val room = rooms[gameId]
        if (room != null) {
            Timber.d("mgs_audio exitGame")
            room.leaveRoom(mode)
            CpEventBus.unregister(room.memberHelper)
            CpEventBus.unregister(room.chatRoomHelper.interactor)
            room.listeners.clear()
        }
        rooms.remove(gameId)
    }
}
