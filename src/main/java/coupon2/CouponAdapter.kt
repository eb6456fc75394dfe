package coupon2

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.util6.formatVersion
import app.viewbinding.CouponItemBinding6
import com.meta.box.R
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.util.extension.setVisibleOrGone

/**
 * The coupon list of the pay panels. A coupon is usable when its minimum spend fits [price], its
 * status is 1 and the current time is inside its valid window (end -1 never expires); the others
 * are shown dimmed. Only coupons not yet received (a non-null code) show the receive button.
 */
class CouponAdapter(
    private val metaApp: Application,
    private val price: Int
) : BaseBindingAdapter<CouponInfo, CouponItemBinding6>(null) {

    init {
        addChildClickViewIds(R.id.tv_coupon_receive)
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int): CouponItemBinding6 {
        return CouponItemBinding6.bind(LayoutInflater.from(context).inflate(R.layout.coupon_item6, parent, false))
    }

    override fun convert(holder: ViewBindingHolder<CouponItemBinding6>, item: CouponInfo) {
        with(holder.binding) {
            descText.text = item.displayName
            numberText.text = if (item.couponType == 1) {
                formatVersion(item.deductionAmount)
            } else {
                // Whole discounts drop the fraction: 8.0 shows "8", 8.5 shows "8.5".
                val dis = item.discount
                val disStr = if (dis * 10f % 10f == 0f) (dis * 10f / 10f).toInt().toString() else (dis * 10f / 10f).toString()
                metaApp.getString(R.string.coupon_discount, disStr)
            }
            maxText.text = if (item.limitAmount > 0) {
                "满${formatVersion(item.limitAmount)}元可用"
            } else {
                metaApp.getString(R.string.coupon_not_limit)
            }
            timeText.text = if (item.endValidTime == -1L || item.validDurationType == 1) {
                metaApp.getString(R.string.coupon_valid_permanently)
            } else {
                val start = TimeFormatter.formatMillisWithPattern(item.startValidTime, "yyyy.MM.dd")
                val end = TimeFormatter.formatMillisWithPattern(item.endValidTime, "yyyy.MM.dd")
                "$start - $end"
            }
            couponSelectedImage.setImageResource(if (item.isSel) R.drawable.icon_coupon_sel else R.drawable.icon_coupon_unsel)
            val unreceived = item.code != null
            buttonLayout.setVisibleOrGone(unreceived)
            receiveTipText.setVisibleOrGone(unreceived)
            couponSelectedImage.setVisibleOrGone(!unreceived)
            root.alpha = if (unreceived || isUsable(item)) 1f else 0.5f
        }
    }

    private fun isUsable(item: CouponInfo): Boolean {
        val now = System.currentTimeMillis()
        return item.limitAmount <= price && item.status == 1 && item.startValidTime <= now &&
                (item.endValidTime == -1L || item.endValidTime >= now)
    }
}
