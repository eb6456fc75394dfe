package friendsearch

import com.meta.box.ui.im.friendsearch.FriendSearchFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class RetrySearchAction(val fragment: FriendSearchFragment) : () -> Unit {
    /**
     * Hides the loading view, empties the stored results, then removes the adapter's empty view.
     */
    override fun invoke() {
        fragment.apply {
            binding.lv.setVisibilityAnimatedPartial(false)
            viewModel.clearSearchResult()
            adapter.removeEmptyView()
        }
    }

}
