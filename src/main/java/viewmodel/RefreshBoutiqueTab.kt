package viewmodel

import com.meta.box.ui.recommend.RecommendFragment

/**
 * The boutique toggles arrived after the app's first start: the recommend feed is asked again
 * from its first page, as a toggle event asks it (RecommendFragment.onEvent).
 */
fun RecommendFragment.refreshBoutiqueTab() {
    RecommendFragment.loadQuameNix(this, 0)
}
