/*
 * Binds friend entries into image list items: each row loads the avatar with Glide, sets the name,
 * and shows the check icon only when the item is checked.
 */
package share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meta.box.data.model.editor.FriendShareItem
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.ShapeableImageItemBinding

class FriendShareAdapter :
    BaseBindingAdapter<FriendShareItem, ShapeableImageItemBinding>(null) {

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): ShapeableImageItemBinding {
        return ShapeableImageItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun convert(holder: ViewBindingHolder<ShapeableImageItemBinding>, item: FriendShareItem) {
        holder.binding.run {
            Glide.with(context).load(item.info.avatar).into(avatar)
            nameText.text = item.info.name
            // Visibility follows isChecked on every full bind, so a reused holder does not keep
            // the previous item's check state.
            checkIcon.setVisibilityAnimatedPartial(item.isChecked)
        }
    }

    override fun convert(
        holder: ViewBindingHolder<ShapeableImageItemBinding>,
        item: FriendShareItem,
        payloads: List<Any>
    ) {
        // Passes payload updates straight to the base adapter's handling.
        super.convert(holder, item, payloads)
    }
}
