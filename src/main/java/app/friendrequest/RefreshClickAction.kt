package app.friendrequest

import com.meta.box.ui.im.friendrequest.FriendRequestListFragment

/**
 * Click listener that forces a refresh only when built with refresh true. Otherwise the click does
 * nothing.
 */
class RefreshClickAction(
    private val fragment: FriendRequestListFragment,
    private val refresh: Boolean
) : (android.view.View) -> Unit {
    override fun invoke(v: android.view.View) {
        if (refresh) {
            fragment.viewModel.refresh(true)
        }
    }
}
