package app.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.FriendInteractor
import androidx.lifecycle.Observer
import com.meta.box.util.extension.LifecycleCallback

class FriendViewModel(
    val friendInteractor: FriendInteractor
) : ViewModel() {

    val friendListLiveData = MutableLiveData<List<FriendInfo>>()
    val friendUpdateCallback = LifecycleCallback<(FriendInfo) -> Unit>()

    private val friendObserver = Observer<List<FriendInfo>> { friendListLiveData.postValue(it) }

    init {
        // observeForever is not tied to a lifecycle, so onCleared must remove this observer.
        friendInteractor.friendListLiveData().observeForever(friendObserver)
    }

    override fun onCleared() {
        // Detach before clearing so the interactor's LiveData no longer holds this ViewModel's
        // observer.
        friendInteractor.friendListLiveData().removeObserver(friendObserver)
        super.onCleared()
    }
}
