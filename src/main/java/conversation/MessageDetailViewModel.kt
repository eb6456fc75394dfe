package conversation

import androidx.lifecycle.ViewModel
import app.repository.SystemMessageRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The system and interaction message page: the group shown, its selected sub group and the pages of
 * messages loaded for it.
 */
class MessageDetailViewModel(val messageRepository: SystemMessageRepository) : ViewModel() {

    internal val sessionState = MutableStateFlow(MessageDetailUiState())

    /** Loads the first page of the selected sub group again. */
    fun refreshMessages() {
        refresh(PAGE_SIZE)
    }

    /** Loads the page after the last message shown. */
    fun loadMoreMessages() {
        loadMore(PAGE_SIZE)
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
