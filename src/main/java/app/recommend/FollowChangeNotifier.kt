/*
 * Ignores the triple it receives and marks every adapter row changed with the CHANGED_FOLLOW
 * payload, so holders that handle that payload can rebind only part of the row.
 */
package app.recommend

import com.meta.box.ui.recommend.RecommendFragment

class FollowChangeNotifier(private val fragment: RecommendFragment) : (Triple<String, Boolean, String>) -> Unit {

    override fun invoke(p1: Triple<String, Boolean, String>) {
        // 关注状态有改变的时候把所有的数据都更新一次
        fragment.homeAdapter.apply {
            notifyItemRangeChanged(
                0, this.itemCount, listOf(
                    "CHANGED_FOLLOW"
                )
            )
        }
    }
}
