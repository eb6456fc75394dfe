/*
 * Feeds recommendation load results to the fragment, and after a refresh with a non-empty list
 * starts the first game's auto download and the appraise-page jump check.
 */
package app.gamedetail.inout

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class LoadResultObserver(private val fragment: GameDetailInOutFragment) :
    (Pair<RecommendState, List<MetaAppInfoEntity>?>) -> Unit {
    override fun invoke(p1: Pair<RecommendState, List<MetaAppInfoEntity>?>) {
        // handleLoadResult waits until the view is resumed, while the refresh branch below runs at
        // once, so it can run first.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            fragment.handleLoadResult(p1)
        }

        if (p1.first.status == LoadType.Refresh) {
            val newList = p1.second
            if (!newList.isNullOrEmpty()) {
                newList.getOrNull(0)?.let {
                    fragment.autoDownloadMgsGameIfNeed(it)
                    fragment.checkJumpAppraisePage()
                }
            }
        }
    }
}
