/*
 * Binds share platform entries into icon-and-title items, loading the icon resource with Glide and
 * resolving the title from a string resource.
 */
package share.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.meta.box.data.model.game.share.SharePlatformInfo
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TitleIconBinding

class SharePlatformAdapter : BaseBindingAdapter<SharePlatformInfo, TitleIconBinding>(null) {

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): TitleIconBinding {
        return TitleIconBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
    }

    override fun convert(holder: ViewBindingHolder<TitleIconBinding>, item: SharePlatformInfo) {
        holder.binding.run {
            Glide.with(context).load(item.iconRes).into(ivIcon)
            // titleRes must be a valid string resource id, or getString throws.
            tvTitle.text = context.getString(item.titleRes)
        }
    }
}
