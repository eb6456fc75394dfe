/*
 * Exposes one friend's profile result as LiveData; loadFriendInfo starts a viewModelScope
 * coroutine that hands this view model and the uuid to LoadFriendInfoContinuation, which fetches
 * the profile and writes it into friendInfo.
 */
package app.friend2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.launch

class FriendInfoViewModel(
    val metaRepository: MetaApiService,
) : ViewModel() {

    val friendInfo = MutableLiveData<DataResult<FriendInfo>>()

    /** Loads the user's card into friendInfo. */
    fun loadFriendInfo(uuid: String) {
        viewModelScope.launch { LoadFriendInfoContinuation(this@FriendInfoViewModel, uuid).invoke() }
    }
}
