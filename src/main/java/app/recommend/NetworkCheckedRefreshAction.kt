/*
 * Restarts the recommend feed only when the network is available: it plays the refresh animation,
 * then asks the fragment and its view model to reload. When offline it only shows a
 * net_unavailable toast.
 */
package app.recommend

import com.meta.box.R
import com.meta.box.ui.recommend.RecommendFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkCheckedRefreshAction(private val fragment: RecommendFragment) : () -> Unit {

    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.binding.refresh.autoRefreshAnimationOnly()
            RecommendFragment.loadQuameNix(fragment, 0)
            fragment.checkUgcCollection()
            fragment.recommendViewModel.getRecommendGame(0)

            fragment.recommendViewModel.getSurveyList()
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
