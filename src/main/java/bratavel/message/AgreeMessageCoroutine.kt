/*
 * Sends an agree request for the message's uuid inside viewModelScope. Each result the flow emits
 * becomes one Event. Success requires both isSuccess and data equal to true. On success it also
 * notifies RalviLiaInteractor and emits Agree with the position and message; otherwise it emits
 * Failed with the server message.
 */
package bratavel.message

import com.meta.box.data.interactor.RalviLiaInteractor

import androidx.lifecycle.viewModelScope
import com.meta.box.data.model.editor.family.BrataVelMessage
import bratavel.message.NotificationViewModel.Event
import kotlinx.coroutines.launch

/**
 * 同意配对消息，并通过 events 分发结果
 *
 * @param message 待同意的消息项
 * @param position 消息在列表中的位置
 */
fun NotificationViewModel.agreeMessage(
    message: BrataVelMessage,
    position: Int,
) {
    viewModelScope.launch {
        metaApiService.agreeMatch(
            mapOf("targetId" to message.uuid)
        ).collect { result ->
            val event = if (result.isSuccess && (result.data == true)) {
                RalviLiaInteractor.sendGroupPairSuccessMessage(message.uuid)
                Event.Agree.apply {
                    this.position = position
                    this.message = message
                }
            } else {
                Event.Failed.apply {
                    this.errorMessage = result.message
                }
            }

            // Wrapping the event in MainThreadDispatcher lets events call it with a listener, and
            // that listener then receives this event.
            events.runOnMainThread(MainThreadDispatcher(event))
        }
    }
}
