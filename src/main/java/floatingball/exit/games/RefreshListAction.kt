/*
 * Plays only the refresh animation, then reloads the list through refreshData(0), without checking
 * the network.
 */
package floatingball.exit.games

import com.meta.box.ui.floatingball.exit.FloatingGamesFragment

/**
 * 刷新列表操作
 *
 * 重新从数据源加载推荐游戏列表
 *
 * @param fragment 父 Fragment
 */
internal class RefreshListAction(
    private val fragment: FloatingGamesFragment
) : () -> Unit {

    override fun invoke() {
        fragment.binding.refresh.autoRefreshAnimationOnly()
        fragment.refreshData(0)
    }
}
