package app.recommend

import com.meta.box.ui.recommend.RecommendFragment

class RefreshOnClickAction(private val fragment: RecommendFragment) : () -> Unit {

    /**
     * Reloads every section without checking the network first.
     */
    override fun invoke() {
        fragment.binding.srlRefresh.h()
        fragment.loadQuameNix()
        fragment.checkUgcCollection()
        fragment.getRecommendViewModel().getRecommendGame(0)

        fragment.getRecommendViewModel().getSurveyList()
    }
}
