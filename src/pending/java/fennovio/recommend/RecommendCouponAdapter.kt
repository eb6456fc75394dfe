/*
 * Binds each CouponItem to a coupon block row. The amount field shows either a value divided by
 * 100 (type 1) or a discount figure (type 2), and the unit label that fits the type is made
 * visible. The expiry line is chosen by validDurationType, and the minimum-spend line is set for
 * every row.
 */
package fennovio.recommend

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.CouponBlockBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import timeutil.formatDate
import java.math.BigDecimal

class RecommendCouponAdapter(glide: RequestManager) : BaseBindingAdapter<CouponItem, ViewBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return CouponBlockBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false,
        )
    }

    override fun convert(holder: ViewBindingHolder<ViewBinding>, item: CouponItem) {
        holder as ViewBindingHolder<*>
        val binding = holder.binding as CouponBlockBinding
        binding.ivCouponIcon.setImageResource(R.drawable.icon_coupon_type_common)
        binding.tvCouponName.text = item.displayName ?: item.name

        // Type 1 shows the amount unit and hides the discount text. For example, deductionAmount
        // 1250 becomes 1250 / 100 = 12.5, which toPlainString prints as "12.5", and a null amount
        // shows "0". Any type other than 1 or 2 leaves the recycled row's earlier visibility and
        // amount text in place.
        if (item.type == 1) {
            binding.tvCouponAmountUnit.setVisibilityAnimatedPartial(true)
            binding.tvCouponDiscountText.setVisibilityAnimatedPartial(false)
            (holder.binding as CouponBlockBinding).tvCouponAmount.text =
                (BigDecimal(item.deductionAmount ?: 0L).divide(BigDecimal(100)).toPlainString())
        } else if (item.type == 2) {
            binding.tvCouponAmountUnit.setVisibilityAnimatedPartial(false)
            binding.tvCouponDiscountText.setVisibilityAnimatedPartial(true)
            (holder.binding as CouponBlockBinding).tvCouponAmount.text = item.discount.toString()
        }

        // Type 2 shows a start to end range, with "--" for a missing date. Type 3 shows a duration
        // counted from claiming, with an empty unit for unknown unit codes. Type 1 uses a fixed
        // string resource. Other values keep the recycled row's old text.
        when (item.validDurationType) {
            2 -> {
                val startTime = item.startValidTime?.formatDate() ?: "--"
                val endTime = item.endValidTime?.formatDate() ?: "--"
                binding.tvCouponExpiration.text = "$startTime - $endTime 可用"
            }

            3 -> {
                val unit = when (item.validDurationUnit) {
                    1 -> "天"
                    2 -> "小时"
                    3 -> "分钟"
                    4 -> "秒"
                    else -> ""
                }
                binding.tvCouponExpiration.text = "领取后${item.validDuration}${unit}内可用"
            }

            1 -> {
                binding.tvCouponExpiration.setText(R.string.coupon_valid_permanently)
            }
        }
        // The minimum-spend threshold uses the same divide-by-100 conversion. For example,
        // limitAmount 5000 gives "50", and null gives "0".
        val limitVal = BigDecimal(item.limitAmount ?: 0L).divide(BigDecimal(100)).toPlainString()
        binding.tvCouponLimit.text = "满${limitVal}元可用"
    }
}
