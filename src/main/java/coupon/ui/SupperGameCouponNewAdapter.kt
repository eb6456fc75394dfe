/*
 * Shows each SupperGameCoupon as a row with only its name, inflating a fixed row layout and
 * diffing list updates by name alone.
 */
package coupon.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.CouponItemBinding2
import com.meta.box.R
import com.meta.box.data.model.game.SupperGameCoupon

class SupperGameCouponNewAdapter :
    BaseDifferAdapter<SupperGameCoupon, CouponItemBinding2>(diffCallback = diffCallback) {

    companion object {
        /**
         * This one callback instance is shared by every adapter of this type.
         */
        val diffCallback = SupperGameCouponNewDiffCallback()
    }

    override fun convert(holder: ViewBindingHolder<CouponItemBinding2>, item: SupperGameCoupon) {
        val binding = holder.binding
        binding.couponName.text = item.name
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CouponItemBinding2 {
        return CouponItemBinding2.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_supper_game_coupon_list_new, parent, false)
        )
    }

    class SupperGameCouponNewDiffCallback : DiffUtil.ItemCallback<SupperGameCoupon>() {
        override fun areItemsTheSame(oldItem: SupperGameCoupon, newItem: SupperGameCoupon): Boolean {
            // Two coupons with the same name are treated as the same row.
            return oldItem.name == newItem.name
        }

        /**
         * Only the name is compared, so an update that changes other fields but keeps the name
         * does not rebind the row, which matches convert showing nothing else.
         */
        override fun areContentsTheSame(oldItem: SupperGameCoupon, newItem: SupperGameCoupon): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
