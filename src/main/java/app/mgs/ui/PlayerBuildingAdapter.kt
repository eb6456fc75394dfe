/*
 * Shows player building banners as rounded, center-cropped images in a differ-backed adapter. The
 * shared diffCallback tells DiffUtil that two entries are the same row when their ids match, and
 * that a row needs rebinding only when its userUuid or banner changes. Binding loads the banner
 * with Glide into the single image view, showing a placeholder until the load finishes. The item
 * layout is inflated against the parent without attaching it, as RecyclerView requires.
 */
package app.mgs.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.SingleImageViewBinding
import com.bumptech.glide.Glide
import com.meta.biz.mgs.data.model.MgsPlayerBuildingInfo
import com.meta.box.R
import com.meta.box.util.extension.dp

class PlayerBuildingAdapter : BaseDifferAdapter<MgsPlayerBuildingInfo, SingleImageViewBinding>(diffCallback) {

    companion object {
        /**
         * Kept in the companion so that every adapter instance shares one callback, which is
         * passed to the base class constructor.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<MgsPlayerBuildingInfo>() {

            override fun areItemsTheSame(
                oldItem: MgsPlayerBuildingInfo,
                newItem: MgsPlayerBuildingInfo
            ): Boolean {
                // Identity rests on id alone; two entries with equal ids but different banners are
                // treated as the same row with changed contents.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: MgsPlayerBuildingInfo,
                newItem: MgsPlayerBuildingInfo
            ): Boolean {
                // Contents count as equal when userUuid and banner both match. A new banner
                // with the same userUuid is rebound.
                return oldItem.userUuid == newItem.userUuid && oldItem.banner == newItem.banner
            }
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): SingleImageViewBinding {
        return SingleImageViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_player_building, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<SingleImageViewBinding>, item: MgsPlayerBuildingInfo) {
        // Glide is bound to the image view, so the request follows that view; CenterCrop runs
        // before RoundedCorners, so the corners are rounded on the cropped bitmap and are not cut
        // away by a later crop.
        Glide.with(holder.binding.imageView)
            .load(item.banner)
            .placeholder(R.drawable.placeholder_corner_13)
            .transform(CenterCropTransform(), RoundedCornersTransform(13.dp))
            .into(holder.binding.imageView)
    }
}
