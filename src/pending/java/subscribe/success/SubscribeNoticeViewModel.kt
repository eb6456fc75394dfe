package subscribe.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData

class SubscribeNoticeViewModel(
    val metaRepository: MetaApiService,
    metaKV: MetaKVStore,
) : ViewModel() {
    /**
     * Stays -1 until a caller assigns it, and OpenNoticeCoroutine reads it at launch.
     */
    var noticeId = -1L
    var noticeContent = ""

    val resultState = MutableLiveData<Pair<Boolean, String>>()
    val result: LiveData<Pair<Boolean, String>> = resultState

    val mutableSubscribeState = AppraiseLiveData<Pair<Boolean, String?>>()
    val subscribeState: AppraiseLiveData<Pair<Boolean, String?>> = mutableSubscribeState

    /**
     * Starts true, so a notice sent before any toggle goes out as enabled.
     */
    val mutableEnabled = MutableLiveData<Boolean>(true)
    val enabled: LiveData<Boolean> = mutableEnabled
}
