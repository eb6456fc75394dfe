/*
 * Handles a retry. Without a network it shows only a toast; otherwise it plays the refresh
 * animation and reloads through refreshData(0), the same path as RefreshListAction.
 */
package floatingball.exit.games

import com.meta.box.R
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

/**
 * 重试操作
 *
 * 检测网络状态，有网络则重新加载数据，无网络则提示
 *
 * @param fragment 父 Fragment
 */
internal class RetryOnNetworkAction(
    private val fragment: FloatingGamesFragment
) : () -> Unit {

    override fun invoke() {
        val isNetworkAvailable = AppContext.isNetworkAvailable()
        when {
            // No reload is attempted in this branch, so the list and the loading view stay
            // unchanged.
            !isNetworkAvailable -> {
                fragment.showToastRes(R.string.net_unavailable)
            }

            else -> {
                fragment.binding.refresh.autoRefreshAnimationOnly()
                fragment.refreshData(0)
            }
        }
    }
}
