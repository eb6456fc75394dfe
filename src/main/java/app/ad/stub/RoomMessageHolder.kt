/*
 * Keeps a room's chat messages in LiveData and forwards each change to the session's listeners.
 * addMessage appends a message and reports onChatMessage, while clearMessages sets the list to
 * null and reports onDisconnect.
 */
package app.ad.stub

import androidx.lifecycle.MutableLiveData
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.room.RoomMessageInteractor

class RoomMessageHolder(val roomManager: RoomSession) {

    val interactor = RoomMessageInteractor(this, roomManager)
    val messages = MutableLiveData<List<MGSMessage>?>()

    fun addMessage(message: MGSMessage) {
        // Appends in place when the stored value is a MutableList and otherwise starts a new list,
        // so after clearMessages the history restarts from this message. Setting value must happen
        // on the main thread.
        val list = messages.value as? MutableList ?: mutableListOf()
        list.add(message)
        messages.value = list
        for (listener in roomManager.listeners) {
            listener.onChatMessage(message)
        }
    }

    fun clearMessages() {
        messages.value = null
        for (listener in roomManager.listeners) {
            listener.onDisconnect()
        }
    }
}
