package app.chat.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.im.ImUpdate
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch

/**
 * The chat settings page's model: the friend's info, the pinned state of the conversation, clearing
 * its messages and deleting the friend.
 */
class ChatSettingViewModel(
    val metaRepository: MetaApiService,
    val imInteractor: ImInteractor,
    val friendInteractor: FriendInteractor,
) : ViewModel() {

    /** A step of loading the friend or deleting them; the data of the last one rides on the constant. */
    enum class Status {
        Start,
        GetUserInfoSuccess,
        GetUserInfoFailed,
        DeleteFriendSuccess,
        Failed;

        var friendInfo: FriendInfo? = null
        var message: String? = null
    }

    val repository: MetaApiService get() = metaRepository

    val statusLiveData = MutableLiveData<Status>()

    /** Updates of the conversation: pinned, messages cleared. */
    val imUpdateLiveData = MutableLiveData<ImUpdate>()

    /** Listeners of the conversation's pinned state as read from IM. */
    val dispatcher = LifecycleCallback<(Boolean) -> Unit>()

    /** Friends this page has loaded, by uuid; emptied once the friend is deleted. */
    val friendCache = HashMap<String, FriendInfo>()

    fun loadData(uuid: String) {
        viewModelScope.launch { GetUserInfoCoroutine(this@ChatSettingViewModel, uuid)() }
    }

    fun getConversationTopState(uuid: String) {
        viewModelScope.launch { GetConversationTopStateCoroutine(this@ChatSettingViewModel, uuid)() }
    }

    fun setConversationTop(uuid: String, top: Boolean) {
        viewModelScope.launch { SetConversationTopCoroutine(this@ChatSettingViewModel, uuid, top)() }
    }
}
