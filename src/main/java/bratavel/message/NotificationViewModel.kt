package bratavel.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.result.RecommendState
import app.tellevio.TaggedObserverB
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.util.extension.LifecycleCallback

/**
 * Family-photo pair messages: the received and the sent requests, a page at a time, and agreeing
 * to or refusing a received request. The unread count follows the family interactor's count.
 */
class NotificationViewModel(
    metaApi: MetaApiService,
    ralviLiaInteractor: RalviLiaInteractor,
) : ViewModel() {

    val metaApiService = metaApi

    val interactor = ralviLiaInteractor

    var pageIndex = 1

    val pageSize = 20

    val listLiveData = MutableLiveData<Pair<RecommendState, List<BrataVelMessage>>>()

    /** One-off results of agree and refuse, for the list page to show. */
    val events = LifecycleCallback<(Event) -> Unit>()

    val unreadCount = MutableLiveData<Int>()

    val unreadCountSource: LiveData<Int> = unreadCount

    private val unreadObserver = TaggedObserverB(this, 1)

    init {
        interactor.statusLiveData.observeForever(unreadObserver)
    }

    override fun onCleared() {
        interactor.statusLiveData.removeObserver(unreadObserver)
        super.onCleared()
    }

    /** Result of an agree or refuse; the entry carries the message and its list position. */
    enum class Event {
        Failed,
        Agree,
        Disagree;

        var position: Int = 0
        var message: BrataVelMessage? = null
        var errorMessage: String? = null
    }
}
