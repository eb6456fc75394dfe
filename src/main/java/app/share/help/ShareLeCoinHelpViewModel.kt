/*
 * Sends the share-help request for a template id and author uuid. Each DataResult the flow emits
 * is tracked as success or fail with a reason, then posted to result for the dialog.
 */
package app.share.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import kotlinx.coroutines.launch

class ShareLeCoinHelpViewModel(private val metaRepository: MetaApiService) : ViewModel() {

    private val _result = AppraiseLiveData<DataResult<Boolean>>()
    /**
     * Exposes the same mutable instance, not a read-only view.
     */
    val result = _result

    fun doShareHelp(activityTemplateId: String, authorUuid: String) {
        viewModelScope.launch {
            metaRepository.shareLeCoinHelp(activityTemplateId, authorUuid)
                .collect {
                    EventTracker.trackEvent(
                        EventCatalog.SHARE_LECOIN_HELP_RESULT,
                        "result" to if (it.data == true) "success" else "fail",
                        "reason" to (it.message ?: "未知")
                    )
                    // postValue allows the emission from any thread.
                    _result.postValue(it)
                }
        }
    }
}
