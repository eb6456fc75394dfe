/*
 * Handles search submission. It logs the search-click event on every submit, including rejected
 * ones. A toast is shown and the submit stops when the network is unavailable, or after that when
 * the keyword is null or blank. Otherwise it hides the keyboard and starts a refresh search.
 */
package friendsearch

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.hideKeyboard
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class SearchSubmitHandler(
    val fragment: FriendSearchFragment
) : (String?, Boolean) -> Unit {
    override fun invoke(string: String?, byClick: Boolean) {
        fragment.apply {
            EventTracker.trackWithPairs(EventCatalog.EVENT_FRIEND_SEARCH_CLICK, "version" to 2)
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
                return
            }
            if (string.isNullOrBlank()) {
                ToastUtil2.showToastRes(R.string.friend_search_key_empty_tip)
                return
            }
            binding.etSearch.hideKeyboard()
            // Because of the isNullOrBlank check, string is smart-cast to non-null here, and true
            // makes this a refresh that starts from the first page.
            viewModel.search(true, string)
        }
    }

}
