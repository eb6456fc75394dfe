/*
 * Keeps the pull-to-refresh indicator in step with the load status. LOADING starts it unless it is
 * already refreshing, ERROR and SUCCESS stop it only if it is running, and any other status is
 * ignored.
 */
package friendlist

import com.meta.box.biz.friend.model.DataResult
import com.meta.box.ui.im.friendlist.FriendListFragment

class LoadStatusObserver(private val fragment: FriendListFragment) : Function1<DataResult.Status, Unit> {
    override fun invoke(status: DataResult.Status) {
        when {
            status == DataResult.Status.LOADING -> {
                if (!fragment.binding.refreshLayout.isRefreshing()) {
                    // This plays the animation only, so the refresh listener does not fire and
                    // start another load.
                    fragment.binding.refreshLayout.autoRefreshAnimationOnly()
                }
            }
            status == DataResult.Status.ERROR || status == DataResult.Status.SUCCESS -> {
                if (fragment.binding.refreshLayout.isRefreshing()) {
                    fragment.binding.refreshLayout.finishRefresh()
                }
            }
        }
    }
}
