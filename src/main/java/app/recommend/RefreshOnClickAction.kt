/*
 * Reloads the recommend feed without a network check: it plays the refresh animation, then asks
 * the fragment and its view model for fresh data and the survey list.
 */
package app.recommend

import com.meta.box.ui.recommend.RecommendFragment

class RefreshOnClickAction(private val fragment: RecommendFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.refresh.autoRefreshAnimationOnly()
        RecommendFragment.loadQuameNix(fragment, 0)
        fragment.checkUgcCollection()
        fragment.recommendViewModel.getRecommendGame(0)

        fragment.recommendViewModel.getSurveyList()
    }
}
