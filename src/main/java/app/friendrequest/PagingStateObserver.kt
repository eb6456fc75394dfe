package app.friendrequest

import app.result.LoadStatus
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class PagingStateObserver(
    private val fragment: FriendRequestListFragment
) : Function1<LoadStatus?, kotlin.Unit> {

    override fun invoke(status: LoadStatus?) {
        // Hidden on every status. RefreshStart shows it again only while the adapter has no rows.
        fragment.binding.lv.setVisibilityAnimatedPartial(false)
        when (status) {
            LoadStatus.RefreshEmptyResult -> fragment.updateEmptyView(false)
            LoadStatus.RefreshError -> fragment.updateEmptyView(true)
            LoadStatus.RefreshStart -> {
                if (fragment.adapter.data.isNullOrEmpty()) {
                    fragment.binding.lv.setVisibilityAnimatedPartial(true)
                }
            }
            else -> Unit
        }
        // Status must be non-null here. A null status throws before reaching the helper.
        fragment.pagingHelperLazy.value.handleState(status!!, null)
    }
}
