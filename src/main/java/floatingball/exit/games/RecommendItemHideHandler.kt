/*
 * When a list item leaves the screen, this sends that item's pending exposure record and removes
 * it, so the record is reported at most once.
 */
package floatingball.exit.games

import android.view.View
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.floatingball.exit.FloatingGamesFragment
import timber.log.Timber

/**
 * 推荐列表项隐藏事件处理器
 *
 * 当推荐列表项从屏幕上消失时触发，
 * 上报该列表项尚未发送的曝光数据
 *
 * @param fragment 父 Fragment
 */
internal class RecommendItemHideHandler(
    private val fragment: FloatingGamesFragment
) : (RecommendGameInfo, View, Int) -> Unit {

    override fun invoke(recommendGameInfo: RecommendGameInfo, itemView: View, position: Int) {
        // With no analytics observer, nothing is tracked.
        val observer = fragment.analyticsObserver ?: return

        recommendGameInfo.originPosition
        if (observer.exposureMaps.isNotEmpty()) {
            // The key joins the id and the package name. For example, id 12 with package "a.b"
            // gives "12_a.b".
            val itemRunTimeKey = "${recommendGameInfo.id}_${recommendGameInfo.packageName}"
            Timber.e("onRecommendListItemHide ${recommendGameInfo.displayName} $itemRunTimeKey")
            // Removing the entry before reporting means a later hide of the same item finds
            // nothing to send.
            val itemRealExposureMap = observer.exposureMaps.remove(itemRunTimeKey)
            if (itemRealExposureMap != null) {
                Timber.e("onRecommendListItemHide ${recommendGameInfo.displayName} send feed")
                observer.reportShowTime(itemRealExposureMap)
            }
        }
    }
}
