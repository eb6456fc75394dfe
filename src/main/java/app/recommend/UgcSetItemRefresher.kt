/*
 * Redraws the first ugc-set item in feedLiveData's list and ignores the argument. Nothing happens
 * when there is no such item. A header shifts the adapter position by one, so index 0 becomes 1.
 */
package app.recommend

import com.meta.box.ui.recommend.RecommendFragment

class UgcSetItemRefresher(private val fragment: RecommendFragment) :
    (List<*>) -> Unit {

    override fun invoke(p1: List<*>) {
        fragment.recommendViewModel.feedLiveData.value?.second?.indexOfFirst { it.type == "ugc-set" }
            ?.let { index ->
                if (index >= 0) {
                    fragment.homeAdapter.notifyItemChanged(
                        index + if (fragment.homeAdapter.hasHeaderLayout()) 1 else 0
                    )
                }
            }
    }
}
