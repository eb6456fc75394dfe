/*
 * Ends the pull-to-refresh animation, then shows a toast for a missing network or an empty list,
 * or else hands the categories to the adapter with a forced submit.
 */
package app.parental

import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.parental.GameCategoryInfo

internal class GameCategoryInitCoroutine(
    private val fragment: GameCategoryListFragment,
    private val categories: List<GameCategoryInfo>?
) {
    suspend fun run() {
        // A null list throws here, before the refresh animation is finished.
        val list = categories!!
        fragment.getBinding3().refreshLayout.finishRefresh()
        val context = AppContext.app
        if (!AppContext.isNetworkConnected()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
        } else if (list.isEmpty()) {
            ToastUtil2.showToastRes(R.string.parental_game_category_empty)
        } else {
            fragment.getAdapter().submitDataAndAwait(
                data = list,
                forceSubmit = true
            )
        }
    }
}
