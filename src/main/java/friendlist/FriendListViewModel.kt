/*
 * Mirrors the interactor's friend list into friends and derives showEmpty from that list together
 * with the login state. showEmpty is recomputed whenever either source emits.
 */
package friendlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor

class FriendListViewModel(
    private val metaRepository: MetaApiService,
    private val friendInteractor: FriendInteractor,
    private val accountInteractor: AccountInteractor,
) : ViewModel() {

    val friends = MutableLiveData<List<FriendInfo>>()
    val showEmpty = MutableLiveData<Boolean>()
    private val friendObserver = Observer<List<FriendInfo>> {
        // friends is assigned before refreshEmptyState runs, because that method reads
        // friends.value.
        friends.value = it
        refreshEmptyState()
    }
    private val accountObserver = Observer<Any?> {
        refreshEmptyState()
    }

    /**
     * observeForever is used because a ViewModel has no lifecycle owner. onCleared removes both
     * observers so the interactors stop holding this instance.
     */
    init {
        friendInteractor.friendListLiveData().observeForever(friendObserver)
        accountInteractor.userInfoData.observeForever(accountObserver)
    }

    override fun onCleared() {
        friendInteractor.friendListLiveData().removeObserver(friendObserver)
        accountInteractor.userInfoData.removeObserver(accountObserver)
        super.onCleared()
    }

    /**
     * This assigns LiveData.value, so it must be called on the main thread.
     */
    fun refreshEmptyState() {
        val list = friends.value
        val isEmpty = !list.isNullOrEmpty()
        showEmpty.value = isEmpty && !accountInteractor.isLoggedIn()
    }

}
