package conversation

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SystemMessageRepository

/**
 * Shared by the message tab and its pages (the pages scope it to their parent): the page
 * factories, the page to switch to, and the system message groups shown above the conversations.
 */
class MessageTabsViewModel(val repository: SystemMessageRepository) : ViewModel() {

    /** One factory per page: messages, then friends. */
    val tabs = MutableLiveData<ArrayList<() -> Fragment>>()

    /** The page to select; the tab switches to it when it changes. */
    val badgeCount = MutableLiveData<Int?>()

    /** The system message groups with their load status, as the repository keeps them. */
    val tabsLazy = lazy { repository.systemMessageGroups }
}
