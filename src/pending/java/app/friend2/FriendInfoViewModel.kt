package app.friend2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.base.DataResult

class FriendInfoViewModel(
    val metaRepository: MetaApiService,
) : ViewModel() {

    /**
     * Empty until a result is assigned; observers receive each new result.
     */
    val friendInfo = MutableLiveData<DataResult<FriendInfo>>()
}
