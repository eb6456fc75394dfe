/*
 * Binds one of two row layouts, chosen once by the constructor's viewType: 0 gives coupon rows and
 * any other value gives author rows. createViewBinding inflates the matching layout, and convert
 * fills it by casting both the binding and the item to the types for that viewType, so every item
 * given to one adapter must fit its viewType. Images load through the shared Glide RequestManager.
 * Coupon amounts and spending limits are divided by 100 and shown as plain decimal text.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.meta.box.util.extension.dp
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import androidx.core.content.ContextCompat
import app.viewbinding.IconNameItemBinding2 as AuthorItemBinding
import app.viewbinding.CouponItemBinding5 as CouponItemBinding
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.util.extension.setVisibilityAnimated
import java.math.BigDecimal

class RecommendCouponAdapter(
    private val requestManager: RequestManager,
    private val viewType: Int,
) : BaseBindingAdapter<Any, ViewBinding>(null) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        // The layout follows the adapter's own viewType field, not the viewType parameter, so
        // every row of one adapter instance uses the same layout.
        return when (this.viewType) {
            0 -> CouponItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.view_recommend_inapp_coupon_list_item,
                    parent,
                    false,
                )
            )

            else -> AuthorItemBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.adapter_author_home_ts_tab,
                    parent,
                    false,
                )
            )
        }
    }

    override fun convert(
        holder: ViewBindingHolder<ViewBinding>,
        item: Any
    ) {
        when (viewType) {
            0 -> {
                (holder.binding as CouponItemBinding).run {
                    // This checked cast smart-casts item for the rest of the block; an item that
                    // is not a CouponItem throws ClassCastException.
                    item as CouponItem
                    // Common coupons show a fixed bundled icon. Other coupons load the game's icon
                    // over a placeholder, and a null game passes a null model to Glide.
                    if (item.isCommonCoupon()) {
                        ivCouponIcon.setImageResource(R.drawable.icon_coupon_type_common)
                    } else {
                        requestManager.load(item.game?.gameIcon).placeholder(
                            R.drawable.placeholder_corner_4
                        ).into(ivCouponIcon)
                    }
                    // The name falls back to name only when displayName is null; an empty
                    // displayName is still shown.
                    tvCouponName.text = item.displayName ?: item.name
                    tvCouponReceive.setText(if (item.isCommonCoupon()) R.string.happy_to_accept else R.string.get_discount_now)
                    // Type 1 is a fixed deduction: it shows the unit label and hides the discount
                    // text. Type 2 does the reverse and shows the discount. Any other type leaves
                    // all three amount views as they were last set.
                    when (item.type) {
                        1 -> {
                            tvCouponAmountUnit.setVisibilityAnimated(true)
                            tvCouponDiscountText.setVisibilityAnimated(false)
                            // A null deductionAmount counts as 0. For example, 1250 becomes "12.5"
                            // and 1000 becomes "10". Dividing by 100 always terminates, so divide
                            // without a rounding mode cannot throw here.
                            tvCouponAmount.text = BigDecimal(item.deductionAmount ?: 0L)
                                .divide(BigDecimal(100))
                                .toPlainString()
                        }

                        2 -> {
                            tvCouponAmountUnit.setVisibilityAnimated(false)
                            tvCouponDiscountText.setVisibilityAnimated(true)
                            // The discount is printed with toString as stored, without the
                            // divide-by-100 scaling used for type 1.
                            tvCouponAmount.text = item.discount.toString()
                        }
                    }

                    // Duration types other than 1 to 3 leave tvCouponExpiration unchanged.
                    when (item.validDurationType) {
                        1 -> {
                            tvCouponExpiration.setText(R.string.coupon_valid_permanently)
                        }

                        2 -> {
                            // A missing start or end time is shown as "--", so a range with only
                            // one bound still renders.
                            val startDateText = item.startValidTime?.let { TimeFormatter.formatDateDefault(it) } ?: "--"
                            val endDateText = item.endValidTime?.let { TimeFormatter.formatDateDefault(it) } ?: "--"
                            tvCouponExpiration.text = "$startDateText - $endDateText 可用"
                        }

                        3 -> {
                            val valid = item.validDuration
                            // Units 1 to 4 map to fixed day, hour, minute and second labels. Any
                            // other unit gives an empty label, so only the number appears.
                            val unitText = when (item.validDurationUnit) {
                                1 -> "天"
                                2 -> "小时"
                                3 -> "分钟"
                                4 -> "秒"
                                else -> ""
                            }
                            // The number and unit label go into one fixed sentence. For example,
                            // validDuration 7 with unit 1 places the day label right after 7.
                            tvCouponExpiration.text = "领取后$valid${unitText}内可用"
                        }
                    }
                    // The same rule applies as for the deduction: null counts as 0 and the value
                    // is divided by 100, so 5000 shows as 50 in the spending-threshold text.
                    val limitAmount = BigDecimal(item.limitAmount ?: 0L)
                        .divide(BigDecimal(100))
                        .toPlainString()
                    tvCouponLimit.text = "满${limitAmount}元可用"
                }
            }

            else -> {
                (holder.binding as AuthorItemBinding).run {
                    // Throws ClassCastException if the item is not a DradeTixInfo. Entries with
                    // isMoreItem show a fixed label, colour and icon instead of the author's data.
                    val authorInfo = item as DradeTixInfo
                    val authorName = if (authorInfo.isMoreItem) {
                        context.getString(R.string.more)
                    } else {
                        authorInfo.nickname
                    }
                    tvName.text = authorName
                    // Both branches set the text colour, so a recycled row never keeps the colour
                    // from the other state.
                    if (authorInfo.isMoreItem) {
                        tvName.setTextColor(
                            ContextCompat.getColor(context, R.color.text_dark_2)
                        )
                        ivIcon.setImageResource(R.drawable.icon_more_circle)
                    } else {
                        tvName.setTextColor(
                            ContextCompat.getColor(context, R.color.text_dark_1)
                        )
                        // CenterCrop runs before RoundedCorners, so the corners are cut from the
                        // already cropped avatar.
                        requestManager.load(authorInfo.avatar)
                            .transform(
                                CenterCrop(),
                                RoundedCorners(dp(100)),
                            )
                            .placeholder(R.drawable.placeholder_corner_360)
                            .into(ivIcon)
                    }
                }
            }
        }
    }
}
