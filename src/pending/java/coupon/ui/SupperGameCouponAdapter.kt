/*
 * Binds detailed coupon rows: a deduction amount or a discount depending on type, the minimum
 * spend, name, description and use scope, each view filled or hidden from the item. The scope text
 * names the displayName given to the adapter, not a per-item field. The diff callback keys rows on
 * name, displayName and type and rebinds when any displayed field changes.
 */
package coupon.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.CouponItemBinding
import com.meta.box.R
import com.meta.box.data.model.game.SupperGameCoupon

class SupperGameCouponAdapter(
    private val displayName: String
) : BaseDifferAdapter<SupperGameCoupon, CouponItemBinding>(diffCallback = diffCallback) {

    companion object {
        val diffCallback = SupperGameCouponDiffCallback()

        /**
         * The value is divided by 100: 1500 gives "15" and 1520 gives "15.2". String.format uses
         * the default locale, so the decimal separator can be a comma.
         */
        fun formatCouponValue(value: Int): String {
            // 整百时不带小数，否则保留1位小数
            return if (value % 100 == 0) {
                (value / 100).toString()
            } else {
                String.format("%.1f", value / 100f)
            }
        }
    }

    override fun convert(holder: ViewBindingHolder<CouponItemBinding>, item: SupperGameCoupon) {
        val binding = holder.binding
        val coupon = item
        // Type "1" shows the unit label with the formatted deduction amount and type "2" the
        // discount label with the raw discount; any other type changes none of these three views,
        // so a recycled row keeps what its previous item set.
        if (coupon.type == "1") {
            binding.unitText.visibility = View.VISIBLE
            binding.discountText.visibility = View.GONE
            val deductionAmount = coupon.deductionAmount
            binding.couponNumberText.text =
                if (deductionAmount != null) formatCouponValue(deductionAmount) else null
        } else if (coupon.type == "2") {
            binding.unitText.visibility = View.GONE
            binding.discountText.visibility = View.VISIBLE
            binding.couponNumberText.text = coupon.discount.toString()
        }
        // A null limit counts as 0, so null and non-positive limits both show the no-limit text; a
        // limit of 2000 shows "20" in the limit format.
        if ((coupon.limitAmount ?: 0) > 0) {
            val limitAmount = coupon.limitAmount
            // 最低使用金额
            val minCostAmountText =
                limitAmount?.let { formatCouponValue(it) }
            binding.couponMaxText.text =
                context.getString(R.string.welfare_coupon_limit_format, minCostAmountText)
        } else {
            // 无最低消费限制
            binding.couponMaxText.text =
                context.getString(R.string.coupon_not_limit)
        }
        binding.couponNameText.text = coupon.name
        // TextUtils.isEmpty treats null and "" alike, so a missing description hides the line
        // instead of leaving it blank.
        if (!TextUtils.isEmpty(coupon.showCouponDesc)) {
            binding.couponTimeText.visibility = View.VISIBLE
            binding.couponTimeText.text = coupon.showCouponDesc
        } else {
            binding.couponTimeText.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(coupon.useScope)) {
            binding.couponDescText.visibility = View.VISIBLE
            // The match ignores case, so "all" also gives the all-scope text; any other non-empty
            // scope gets the specify text with the adapter's displayName.
            if ("ALL".equals(coupon.useScope, ignoreCase = true)) {
                binding.couponDescText.text =
                    context.getString(R.string.coupon_use_scope_all)
            } else {
                binding.couponDescText.text =
                    context.getString(R.string.coupon_use_scope_specify, displayName)
            }
        } else {
            binding.couponDescText.visibility = View.GONE
        }
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CouponItemBinding {
        return CouponItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_supper_game_coupon_list, parent, false)
        )
    }

    class SupperGameCouponDiffCallback : DiffUtil.ItemCallback<SupperGameCoupon>() {
        override fun areItemsTheSame(oldItem: SupperGameCoupon, newItem: SupperGameCoupon): Boolean {
            // Items are identified by name, displayName and type.
            return oldItem.name == newItem.name
                    && oldItem.displayName == newItem.displayName
                    && oldItem.type == newItem.type
        }

        /**
         * Contents also compare every value convert reads, so a change to any of them rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem: SupperGameCoupon, newItem: SupperGameCoupon): Boolean {
            return oldItem.name == newItem.name
                    && oldItem.displayName == newItem.displayName
                    && oldItem.type == newItem.type
                    && oldItem.deductionAmount == newItem.deductionAmount
                    && oldItem.discount == newItem.discount
                    && oldItem.limitAmount == newItem.limitAmount
                    && oldItem.getShowCouponDesc() == newItem.getShowCouponDesc()
                    && oldItem.useScope == newItem.useScope
        }
    }
}
