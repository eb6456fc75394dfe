package app.friendrequest

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.friend.FriendBiz
import app.friendrequest.FriendRequestListViewModel.ActionState
import app.navigation.FriendNavigator
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.launch

/**
 * Handles the refuse, agree and avatar child clicks on a request row.
 */
class FriendRequestItemClick(
    private val fragment: FriendRequestListFragment
) : Function3<com.chad.library.adapter.base.BaseQuickAdapter<*, *>, android.view.View, Int, kotlin.Unit> {

    override fun invoke(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Checked first, so offline clicks only show a toast and send neither events nor requests.
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
            return
        }
        val info = adapter.getItem(position) as? FriendRequestInfo
        // Rows with no item or a blank uuid are ignored, since every action below targets that
        // uuid.
        if (info == null || info.uuid.isBlank()) return
        when (view.id) {
            R.id.tvDisAgree -> {
                // Runs in the ViewModel scope, so the request survives view recreation and stops
                // when the ViewModel is cleared.
                fragment.viewModel.viewModelScope.launch {
                    EventTracker.trackWithPairs(
                        EventCatalog.EVENT_FRIEND_REQUEST_DISAGREE,
                        "gamepkg" to (info.gamePackageName ?: ""),
                        "source" to "friend_apply_list",
                        "version" to 2
                    )
                    // Start shows the loading view. The result state posted next hides it again.
                    fragment.viewModel.postState(FriendRequestListViewModel.ActionState.Start)
                    val result = FriendBiz.blockFriend(info.uuid)
                    // Only an explicit true counts as success. False or null data posts Failed.
                    val state = if (result.isSuccess && result.data == true) {
                        // Position is captured at click time, and the observer uses it to update
                        // that row.
                        FriendRequestListViewModel.ActionState.Disagree.apply { this.position = position; this.info = info }
                    } else {
                        FriendRequestListViewModel.ActionState.Failed.apply { this.message = result.exception?.message.orEmpty() }
                    }
                    fragment.viewModel.postState(state)
                }
            }

            R.id.tvAgree -> {
                fragment.viewModel.viewModelScope.launch {
                    EventTracker.trackWithPairs(
                        EventCatalog.EVENT_FRIEND_REQUEST_AGREE,
                        "gamepkg" to (info.gamePackageName ?: ""),
                        "source" to "friend_apply_list",
                        "version" to 2
                    )
                    fragment.viewModel.postState(FriendRequestListViewModel.ActionState.Start)

                    val result = FriendBiz.isFriend(info.uuid)
                    val state = if (result.isSuccess && result.data == true) {
                        // On success the whole list is refreshed before Agree is posted.
                        fragment.viewModel.friendInteractor.refreshFriends()
                        ActionState.Agree.apply { this.position = position; this.info = info }
                    } else {
                        ActionState.Failed.apply { message = result.exception?.message }
                    }
                    fragment.viewModel.postState(state)
                }
            }

            // Opens the sender's profile with no request of its own.
            R.id.ivAvatar -> {
                EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
                        FriendNavigator.showUserInfo(
                            fragment,
                            info.uuid,
                            "request_list",
                            true
                        )
            }

            else -> Unit
        }
    }
}
