package conversation

import kotlinx.coroutines.flow.FlowCollector

class SystemMessageMapCollector(private val upstream: FlowCollector<String>) : FlowCollector<MessageDetailUiState> {
    override suspend fun emit(messageDetailUiState: MessageDetailUiState) {
        val toastMsg = messageDetailUiState.toastMsg
        upstream.emit(toastMsg)
    }
}
