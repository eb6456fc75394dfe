package app.welfare

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.ui.subscribe.SubscribeSpaceBinder
import app.viewbinding.CouponItemBinding3
import app.viewbinding.SpaceBinding
import app.viewbinding.StatusItemBinding
import app.viewbinding.TitleBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.welfare.SpaceItemBean
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.data.model.welfare.WelfareTitleBean
import com.meta.box.util.extension.setHeight
import welfare.WelfareCouponDelegate
import welfare.WelfareGroupTitleDelegate
import welfare.WelfareIconDelegate
import welfare.WelfareLinkDelegate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The game detail's welfare list (GameWelfareLayout). Rows by MultiItemEntity.itemType: 1 group
 * title, 2 link, 3 cd-key, 4 bottom space, 5 coupon; each is drawn by the welfare row delegates the
 * subscribe detail uses. A tap on a row's action button reaches the adapter's item-child click
 * listener, as addChildClickViewIds(R.id.tv_action) sets it up.
 */
class WelfareAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            1 -> WelfareGroupTitleDelegate(TitleBinding.bind(inflater.inflate(R.layout.title, parent, false)))
            2 -> WelfareLinkDelegate(
                context,
                Glide.with(context),
                StatusItemBinding.bind(inflater.inflate(R.layout.status_item, parent, false))
            )
            4 -> SubscribeSpaceBinder(SpaceBinding.bind(inflater.inflate(R.layout.space, parent, false)))
            5 -> WelfareCouponDelegate(
                context,
                CouponItemBinding3.bind(inflater.inflate(R.layout.coupon_item3, parent, false))
            ).apply {
                onReceiveClick = { _, _ -> onActionClick(this, binding.tvAction) }
            }
            else -> WelfareIconDelegate(
                context,
                Glide.with(context),
                CouponItemBinding3.bind(inflater.inflate(R.layout.coupon_item3, parent, false))
            ).apply {
                onReceiveClick = { _, _ -> onActionClick(this, binding.tvAction) }
            }
        }
    }

    private fun onActionClick(holder: BaseViewHolder, view: TextView) {
        val position = holder.bindingAdapterPosition
        if (position < 0) return
        setOnItemChildClick(view, position - headerLayoutCount)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        val position = holder.bindingAdapterPosition - headerLayoutCount
        val card = when (item) {
            is WelfareTitleBean -> SubscribeDetailCardInfo(welfareGroupTitle = item.title, welfareCountGroup = item.count)
            is WelfareInfo -> SubscribeDetailCardInfo(
                welfareInfo = item,
                lastWelfare = data.getOrNull(position + 1) !is WelfareInfo
            )
            else -> SubscribeDetailCardInfo()
        }
        @Suppress("UNCHECKED_CAST")
        val binder = holder as BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>
        binder.bindItem(binder.binding, card)
        if (item is SpaceItemBean && binder.binding is SpaceBinding) {
            (binder.binding as SpaceBinding).space.setHeight(item.bottomSpace)
        }
    }

    companion object {

        private fun formatAmount(value: Int): String {
            // Amounts are in cents: whole yuan without decimals, otherwise one decimal.
            return if (value % 100 == 0) {
                (value / 100).toString()
            } else {
                String.format("%.1f", value / 100f)
            }
        }

        /** The coupon's value: its deduction in yuan, or its discount for a discount coupon (type 2). */
        fun getDeductionText(context: Context, welfareInfo: WelfareInfo): String {
            val award = welfareInfo.awardList?.getOrNull(0) ?: return ""
            return if (award.couponType == 2) {
                context.getString(R.string.coupon_discount, award.couponDiscount.toString())
            } else {
                formatAmount(award.couponDeductionAmount)
            }
        }

        /** The minimum spend, or "no minimum" when the coupon has none. */
        fun getLimitText(context: Context, welfareInfo: WelfareInfo): String {
            val award = welfareInfo.awardList?.getOrNull(0) ?: return ""
            return if (award.couponLimitAmount > 0) {
                context.getString(R.string.coupon_limit, formatAmount(award.couponLimitAmount))
            } else {
                context.getString(R.string.coupon_not_limit)
            }
        }

        /** The coupon's validity once claimed, else how many are left. */
        fun getStatusText(welfareInfo: WelfareInfo): String {
            val award = welfareInfo.awardList?.getOrNull(0) ?: return ""
            if (welfareInfo.hasGotWelfare()) {
                return if (award.effEndTime > 0) {
                    "有效期至 " + SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(Date(award.effEndTime))
                } else {
                    "永久有效"
                }
            }
            return if (award.unLimited) "" else "剩余 ${award.leftLimit} 份"
        }

        /**
         * The row's action button: "receive" while the welfare can be claimed, "use" once it is
         * claimed and unused; otherwise the button is shown disabled.
         */
        fun updateActionButton(textView: TextView, context: Context, welfareInfo: WelfareInfo) {
            when {
                welfareInfo.canGetWelfare() -> {
                    textView.text = context.getString(R.string.coupon_receive)
                    textView.isEnabled = true
                }
                welfareInfo.hasGotWelfare() && !welfareInfo.hasUsed() -> {
                    textView.text = context.getString(R.string.coupon_receive_use)
                    textView.isEnabled = true
                }
                else -> {
                    val linkStatusText = welfareInfo.linkStatusText
                    textView.text = if (linkStatusText > 0) context.getString(linkStatusText) else ""
                    textView.isEnabled = false
                }
            }
        }
    }
}
