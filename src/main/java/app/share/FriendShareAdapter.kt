/*
 * Binds friend rows in a share list: each row shows the friend's display name, a round avatar
 * loaded through the injected Glide RequestManager, and a divider hidden on the final row.
 * BaseDifferAdapter creates the binding through createViewBinding and hands each holder to
 * convert. DIFF_CALLBACK lets list updates rebind only friends whose shown data changed.
 */
package app.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import app.viewbinding.ShareCircleSearchBinding as ItemGameDetailShareCircleSearchBinding
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.load.resource.bitmap.CircleCrop

class FriendShareAdapter(private val requestManager: RequestManager) : BaseDifferAdapter<FriendInfo, ItemGameDetailShareCircleSearchBinding>(DIFF_CALLBACK) {

    /** Set when the list is the friends panel of the game detail share dialog. */
    var isGameDetailSharePanel = false

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ItemGameDetailShareCircleSearchBinding =
        ItemGameDetailShareCircleSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun convert(holder: ViewBindingHolder<ItemGameDetailShareCircleSearchBinding>, item: FriendInfo) {
        val binding = holder.binding
        // Identity check against the item at the last adapter position, so only the final row
        // drops its divider.
        val isLastItem = getItem(itemCount - 1) === item
        //下划线
        binding.vDivider.setVisibilityAnimatedPartial(!isLastItem)
        // A blank remark such as "  " falls back to the friend's name.
        binding.titleText.text = if (item.remark.isNullOrBlank()) item.name else item.remark

        // The placeholder shows while the avatar loads, and CircleCrop rounds the image.
        requestManager.load(item.avatar)
            .placeholder(R.drawable.placeholder_corner_360)
            .transform(CircleCrop())
            .into(binding.iconImage)
    }


    companion object {

        /**
         * Rows are matched by uuid; any change in name, remark, avatar or status rebinds the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FriendInfo>() {
            override fun areItemsTheSame(oldItem: FriendInfo, newItem: FriendInfo): Boolean {
                return oldItem.uuid == newItem.uuid
            }

            override fun areContentsTheSame(oldItem: FriendInfo, newItem: FriendInfo): Boolean {
                return oldItem.uuid == newItem.uuid && oldItem.name == newItem.name && oldItem.remark == newItem.remark && oldItem.avatar == newItem.avatar && oldItem.status == newItem.status
            }
        }
    }

}
