/*
 * Handles a yes/no result. On yes it logs a confirm event with the fragment's ugc and parent ids,
 * then loads the game template with 4L. On no it logs only a cancel event.
 */
package app.ugc.detail

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import kotlinx.coroutines.launch

class LoginResultAction(private val fragment: UgcDetailFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            val ugcId = fragment.getUgcId()
            val parentId = fragment.getParentId()
            EventTracker.trackEvent(EventCatalog.UGC_DETAIL_RESULT_CONFIRM, "ugcid" to ugcId, "parentid" to parentId, "type" to 1L)
            val viewModel = fragment.viewModel
            // Launched in viewModelScope, so the load is tied to the view model rather than the
            // fragment's view.
            viewModel.viewModelScope.launch { loadGameTemplate(viewModel, 4L) }
        } else {
            EventTracker.trackEvent(EventCatalog.UGC_DETAIL_RESULT_CANCEL)
        }
    }
}
