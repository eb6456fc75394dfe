package app.friendrequest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.data.api.MetaApiService
import app.result.LoadStatus
import app.result.PagingDataHelper
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.MarkFriendRequestsReadContinuation
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The friend request list: its pages, and the results of agreeing to or refusing a request, which
 * the row clicks send and the page shows.
 */
class FriendRequestListViewModel(
    val mainApiService: MetaApiService,
    @JvmField val friendInteractor: FriendInteractor,
) : ViewModel() {

    /** A step of agreeing or refusing; position and info name the row, message the failure. */
    enum class ActionState {
        Start,
        Failed,
        Agree,
        Disagree;

        var position: Int = -1
        var info: FriendRequestInfo? = null
        var message: String? = null
    }

    val requestListLiveData = MutableLiveData<Pair<DiffUtil.DiffResult, List<FriendRequestInfo>>>()
    val stateLiveData = MutableLiveData<LoadStatus>()
    val actionCallback = LifecycleCallback<(ActionState) -> Unit>()

    val pagingDataHelper = PagingDataHelper(requestListLiveData, stateLiveData, RequestDiffCallback())

    fun refresh(force: Boolean) {
        viewModelScope.launch { RequestDataCollector(this@FriendRequestListViewModel, force).collect() }
    }

    fun loadMore() {
        viewModelScope.launch { RequestDataCollector(this@FriendRequestListViewModel, false).collect() }
    }

    /** Loads the first page; with [refreshing] the shown list is replaced. */
    fun setRefreshing(refreshing: Boolean) {
        refresh(refreshing)
    }

    /** The requests count as read once the list is open; the badge follows. */
    fun markAllAsRead() {
        GlobalScope.launch { MarkFriendRequestsReadContinuation(friendInteractor)() }
    }

    fun postState(state: ActionState) {
        actionCallback.runOnMainThread(MainThreadDispatch(state))
    }

    private class RequestDiffCallback : DiffUtil.ItemCallback<FriendRequestInfo>() {
        override fun areItemsTheSame(oldItem: FriendRequestInfo, newItem: FriendRequestInfo): Boolean =
            oldItem.uuid == newItem.uuid

        override fun areContentsTheSame(oldItem: FriendRequestInfo, newItem: FriendRequestInfo): Boolean =
            oldItem == newItem
    }
}
