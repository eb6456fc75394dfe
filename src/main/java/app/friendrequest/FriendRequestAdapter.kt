package app.friendrequest

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendRequestInfo
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AdapterFriendRequestListBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Binds friend-request rows. Avatars load through the given Glide RequestManager, so loads follow
 * that manager's lifecycle.
 */
class FriendRequestAdapter(
    val requestManager: RequestManager
) : BaseBindingAdapter<FriendRequestInfo, AdapterFriendRequestListBinding>(null), LoadMoreModule {
    override fun createViewBinding(parent: ViewGroup, viewType: Int) =
        AdapterFriendRequestListBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_friend_request_list, parent, false
            )
        )

    /**
     * Status 0 is pending. ActionStateObserver sets 1 for accepted and 2 for refused.
     */
    override fun convert(holder: ViewBindingHolder<AdapterFriendRequestListBinding>, item: FriendRequestInfo) {
        with(holder.binding) {
            requestManager.load(item.avatar).into(ivAvatar)
            tvUserName.text = item.name
            tvReson.text = item.reason

            // Pending requests (status 0) show the buttons, handled ones show the result
            tvDisAgree.setVisibilityAnimatedPartial(item.status == 0)
            tvAgree.setVisibilityAnimatedPartial(item.status == 0)
            tvApplyState.setVisibilityAnimatedPartial(item.status != 0)
            // Set even while hidden. Any status other than 1 reads as refused, so handled rows
            // must carry 1 or 2.
            tvApplyState.text = context.resources.getString(
                if (item.status == 1) R.string.friend_has_agree
                else R.string.friend_has_disagree
            )
        }
    }
}
