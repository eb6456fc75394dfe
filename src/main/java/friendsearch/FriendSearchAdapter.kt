/*
 * Binds each FriendSearchInfo to one inflated AdapterFriendSearchBinding row, with Glide loading
 * the avatar through the supplied RequestManager. The tvState button is hidden for the user's own
 * entry. Its label, colour and weight come from bothFriend, so mutual friends show the added text
 * in a lighter, non-bold style. The recently-played line is shown only when a game name exists.
 * LoadMoreModule lets the fragment attach a load-more listener that calls the view model's
 * loadMore.
 */
package friendsearch

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.AdapterFriendSearchBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.chad.library.adapter.base.module.LoadMoreModule

class FriendSearchAdapter(
    val requestManager: RequestManager
) : BaseBindingAdapter<FriendSearchInfo, AdapterFriendSearchBinding>(null), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): AdapterFriendSearchBinding {
        return AdapterFriendSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<AdapterFriendSearchBinding>, item: FriendSearchInfo) {
        holder.binding.tvName.text = item.displayName
        requestManager.load(item.avatar)
            .centerCrop()
            .into(holder.binding.ivAvatar)
        holder.binding.tvNumber.text = item.displayMetaNumber
        // A null game name would be formatted into the template as text, but the view is hidden
        // further down for null or blank names.
        holder.binding.tvRecentlyPlayed.text = context.getString(
            R.string.recently_played_fromatted
        ).format(item.lastPlayGameName)
        holder.binding.tvState.apply {
            setVisibilityAnimatedPartial(!item.isSelf)
            text = this@FriendSearchAdapter.context.getText(
                if (item.bothFriend) R.string.friend_added else R.string.friend_add
            )
            // All three tvState properties depend on bothFriend, so recycled rows get reset on
            // every bind and do not keep a previous item's style.
            setTextColor(
                ContextCompat.getColor(
                    this@FriendSearchAdapter.context,
                    if (item.bothFriend) R.color.color_050A1C_80 else R.color.color_050A1C
                )
            )
            setTypeface(if (item.bothFriend) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
        }

        holder.binding.tvRecentlyPlayed.setVisibilityAnimatedPartial(!item.lastPlayGameName.isNullOrBlank())
    }
}
