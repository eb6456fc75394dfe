package subscribe.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData
import app.api.ApiService
import app.repository.SubscribeSettingUpdater
import app.repository.TalvoLorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.launch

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

    /** Sends the notice; with [useInput] the typed [phone] is sent instead of noticeContent. */
    fun switchNotice(useInput: Boolean, phone: String) = OpenNoticeCoroutine(useInput, phone, this).openNotice()

    /**
     * On leaving the dialog: when auto-download was switched off and no sent notice carried that
     * choice, the game's subscription is set to no auto-download. It runs past the dialog's end.
     */
    fun checkCancelAutoDownload() {
        if (mutableEnabled.value != false || mutableSubscribeState.value?.first == true) return
        val gameId = noticeId
        GlobalScope.launch {
            val repository = TalvoLorRepository(GlobalContext.get().get<ApiService>())
            SubscribeSettingUpdater(gameId, false, null, null, repository).invoke(FlowCollector { })
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toggleAutoDownloadState() =
        viewModelScope.launch(block = ToggleAutoDownloadContinuation(this, null) as suspend CoroutineScope.() -> Unit)
}
