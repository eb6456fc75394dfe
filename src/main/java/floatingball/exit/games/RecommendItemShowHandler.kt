/*
 * For each item shown while scrolling, this records the furthest position reached and reports the
 * show to the analytics observer.
 */
package floatingball.exit.games

import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment

/**
 * 推荐列表项展示事件处理器
 *
 * 当用户滚动列表时，某个列表项变为可见时触发，
 * 用于上报列表展示事件
 *
 * @param fragment 父 Fragment
 */
internal class RecommendItemShowHandler(
    private val fragment: FloatingGamesFragment
) : (RecommendGameInfo, Int) -> Unit {

    override fun invoke(recommendGameInfo: RecommendGameInfo, position: Int) {
        // Only a larger position moves the marker. If items 3 and then 1 are shown, selectedIndex
        // stays at 3, and lastItemId stays as the id of item 3.
        if (fragment.selectedIndex < position) {
            fragment.selectedIndex = position
            fragment.lastItemId = recommendGameInfo.id
        }
        fragment.analyticsObserver?.onItemShown(
            recommendGameInfo.originPosition,
            fragment.viewModel.sortPosition,
            recommendGameInfo,
            fragment.viewModel.sortOrder
        )
    }
}
