package app.friendrequest

import app.util6.ToastUtil2
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class ActionStateObserver(
    private val fragment: FriendRequestListFragment
) : Function1<FriendRequestListViewModel.ActionState, kotlin.Unit> {

    override fun invoke(state: FriendRequestListViewModel.ActionState) {
        // Hidden first on every state, so only Start leaves the loading view visible.
        fragment.binding.lv.setVisibilityAnimatedPartial(false)
        when (state) {
            FriendRequestListViewModel.ActionState.Start ->
                fragment.binding.lv.setVisibilityAnimatedPartial(true)

            FriendRequestListViewModel.ActionState.Failed ->
                ToastUtil2.showToastIfNotEmpty(state.message)

            // Agree writes status 1 and Disagree status 2, matching the adapter's labels. Without
            // info, no row changes.
            FriendRequestListViewModel.ActionState.Agree ->
                state.info?.also { fragment.updateRequestStatus(it, state.position, 1) }

            FriendRequestListViewModel.ActionState.Disagree ->
                state.info?.also { fragment.updateRequestStatus(it, state.position, 2) }
        }
    }
}
