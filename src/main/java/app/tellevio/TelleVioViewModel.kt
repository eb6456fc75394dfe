/*
 * Holds the state of a user homepage screen and starts its network work. Several public properties
 * are aliases of one LiveData object, so a write through any of them is seen through all. The init
 * block observes the privilege interactor's member list, ad-free flag and balance text, and friend
 * changes, mirroring them into local LiveData; onCleared removes exactly those observers. Actions
 * launch coroutines in viewModelScope and report back through event LiveData.
 */
package app.tellevio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.tellevio.deleteFriend as deleteFriendCoroutine
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.community.TelleVioInfo
import com.meta.box.data.model.friend.MutableFriendInfo
import com.meta.box.data.model.privilege.MemberInfo
import com.meta.box.util.extension.LifecycleCallback
import app.util6.AppraiseLiveData

class TelleVioViewModel(
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val userPrivilegeInteractor: UserPrivilegeInteractor,
    private val friendInteractor: FriendInteractor
) : ViewModel() {

    val homepageInfo = MutableLiveData<TelleVioInfo?>()
    val homepageInfoData = homepageInfo
    val homepageInfoLiveData = homepageInfo

    val likeResultEvent = AppraiseLiveData<Pair<Boolean, String?>>()
    val likeResultData = likeResultEvent

    val booleanEvent = AppraiseLiveData<Boolean>()
    val booleanEventData = booleanEvent

    private val toastResult = AppraiseLiveData<Pair<Boolean, String?>>()
    val toastResultData = toastResult

    val countState = MutableLiveData(0)
    val countStateData = countState

    val memberList = MutableLiveData<List<MemberInfo>>()
    val memberListData = memberList

    val boolState = MutableLiveData<Boolean>()
    val boolStateData = boolState

    /** The sidebar's kind for its show event: true while the privilege flag (boolState) is on. */
    val sidebarType: Boolean get() = boolState.value == true

    val stringState = MutableLiveData<String>()
    val stringStateData = stringState

    /**
     * friendObserver routes its event posting through this callback's dispatch rather than posting
     * directly.
     */
    val lifecycleCallback = LifecycleCallback<() -> Unit>()

    /**
     * Compared with the uuid of a friend change; only a match posts false to booleanEvent.
     */
    var lastHomepageId = ""

    /**
     * These observers use setValue, which LiveData allows only on the main thread, where
     * observeForever delivers.
     */
    private val userPrivilegeObserver = Observer { list: List<MemberInfo>? ->
        memberList.value = list
    }

    private val privilegeStatusObserver = Observer<Boolean> {
        boolState.value = it
    }

    private val privilegeObserver = Observer<String> {
        stringState.value = it
    }

    /**
     * Acts only on a successful change whose friend is no longer a friend; data must be non-null
     * whenever isSuccess holds, since !! is applied to it.
     */
    private val friendObserver = Observer<DataResult<MutableFriendInfo>> { result ->
        if (result.isSuccess && result.data!!.isFriend.not()) {
            lifecycleCallback.dispatch {
                if (lastHomepageId == result.data!!.uuid) {
                    booleanEvent.postValue(false)
                }
            }
        }
    }

    /**
     * observeForever ties these subscriptions to no lifecycle, so each one lasts until onCleared
     * removes it.
     */
    init {
        userPrivilegeInteractor.memberInfoList.observeForever(userPrivilegeObserver)
        userPrivilegeInteractor.adFreeFlag.observeForever(privilegeStatusObserver)
        userPrivilegeInteractor.balanceText.observeForever(privilegeObserver)
        // Removal in onCleared calls friendChangeLiveData() again and works only if that returns
        // the same instance both times.
        friendInteractor.friendChangeLiveData()
            .observeForever(friendObserver)
    }

    /** Loads the homepage of [userId] into [homepageInfo]. */
    fun loadHomepage(userId: String) {
        viewModelScope.launch { HomepageDetailCoroutine(this@TelleVioViewModel, userId).invoke() }
    }

    /** Follows ([isFollow] true) or unfollows [userId]; [likeResultEvent] gets the outcome. */
    fun followUser(userId: String, isFollow: Boolean) {
        viewModelScope.launch { FollowUserCoroutine(this@TelleVioViewModel, userId, isFollow).invoke() }
    }

    /** Likes the space of [userId] once; [likeResultEvent] gets the outcome. */
    fun likeSpace(userId: String) {
        viewModelScope.launch(block = LikeHomepageCoroutine(this, userId))
    }

    /** Deletes the friend [friendUuid]; [booleanEvent] gets the outcome. */
    fun deleteFriend(friendUuid: String) {
        // Calls the imported deleteFriend function, aliased so it does not clash with this
        // method's name.
        viewModelScope.launch { deleteFriendCoroutine(friendUuid) }
    }

    /**
     * Launches the privilege refresh, which does nothing unless the ad-remove toggle is on.
     */
    fun refreshMemberInfo() {
        viewModelScope.launch(block = RefreshMemberInfoCoroutine(this))
    }

    /**
     * Removal mirrors init one for one; a missed observer would keep this view model referenced by
     * the interactor after clearing.
     */
    override fun onCleared() {
        super.onCleared()
        userPrivilegeInteractor.memberInfoList.removeObserver(userPrivilegeObserver)
        userPrivilegeInteractor.adFreeFlag.removeObserver(privilegeStatusObserver)
        userPrivilegeInteractor.balanceText.removeObserver(privilegeObserver)
        friendInteractor.friendChangeLiveData()
            .removeObserver(friendObserver)
    }
}
