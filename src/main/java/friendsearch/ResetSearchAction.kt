/*
 * Action that clears the search field's text.
 */
package friendsearch

import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class ResetSearchAction(val fragment: FriendSearchFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.etSearch.clearText()
    }

}
