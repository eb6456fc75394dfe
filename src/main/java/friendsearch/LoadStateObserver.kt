/*
 * Reacts to each paging LoadStatus. It hides the loading view first, then shows it only for
 * RefreshStart. It updates the empty view on empty results (false) and on errors (true), and
 * scrolls to the top after a refresh finishes. Every status is then passed to the fragment's
 * paging helper.
 */
package friendsearch

import app.result.LoadStatus
import com.meta.box.ui.im.friendsearch.FriendSearchFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class LoadStateObserver(val fragment: FriendSearchFragment) : (LoadStatus?) -> Unit {
    override fun invoke(status: LoadStatus?) {
        fragment.apply {
            // Hiding the view up front means every status except RefreshStart leaves the loading
            // view hidden.
            binding.lv.setVisibilityAnimatedPartial(false)
            when (status) {
                LoadStatus.RefreshStart -> {
                    binding.lv.setVisibilityAnimatedPartial(true)
                    binding.lv.showLoading(false)
                }
                LoadStatus.RefreshEmptyResult -> {
                    updateEmptyView(false)
                }
                // RefreshComplete and RefreshToEnd jump back to the top of the list.
                LoadStatus.RefreshComplete, LoadStatus.RefreshToEnd -> {
                    binding.rvList.scrollToPosition(0)
                }
                LoadStatus.RefreshError -> {
                    updateEmptyView(true)
                }
                else -> {}
            }
            pagingHelperLazy.value.handleState(status!!, null)
        }
    }
}
