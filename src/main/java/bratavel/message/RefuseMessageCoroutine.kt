/*
 * Sends a reject request for the message's uuid and turns each emitted result into an Event. The
 * result becomes Disagree, with position and message, when isSuccess holds and data is true.
 * Otherwise it becomes Failed, carrying the server message. The event reaches events through
 * MainThreadDispatcher.
 */
package bratavel.message

import androidx.lifecycle.viewModelScope
import com.meta.box.data.model.editor.family.BrataVelMessage
import bratavel.message.NotificationViewModel.Event
import kotlinx.coroutines.launch

fun NotificationViewModel.refuseMessage(message: BrataVelMessage, position: Int) {
    viewModelScope.launch {
        metaApiService.rejectMatch(
            mapOf("targetId" to message.uuid)
        ).collect { result ->
            val event = if (result.isSuccess && (result.data == true)) {
                Event.Disagree.apply {
                    this.position = position
                    this.message = message
                }
            } else {
                Event.Failed.apply {
                    this.errorMessage = result.message
                }
            }

            events.runOnMainThread(MainThreadDispatcher(event))
        }
    }
}
