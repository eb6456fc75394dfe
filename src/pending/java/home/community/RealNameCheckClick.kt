package home.community

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.prirenix.main.ForbidStatusFetcher
import app.navigation.AppraiseRealNameHelper
import com.meta.box.R
import com.meta.box.util.extension.currentDestinationId
import kotlinx.coroutines.launch

class RealNameCheckClick(private val fragment: CommunityTabFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Unbound users go to real-name verification instead of posting, with the current
        // destination id passed along.
        if (!fragment.interactor.value.isBound()) {
            AppraiseRealNameHelper.requestRealName(
                fragment,
                fragment.currentDestinationId,
                13, "community", fragment.getString(R.string.appraise_need_real_name_for_community)
            )
        } else {
            val viewModel = fragment.communityViewModel
            // The click is tracked right after launching, without waiting for the fetch to finish.
            viewModel.viewModelScope.launch(block = ForbidStatusFetcher(viewModel))
            EventTracker.trackEvent(EventCatalog.PUBLISH_POST_CLICK, "source" to "2")
        }
    }
}
