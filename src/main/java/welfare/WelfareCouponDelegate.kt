/*
 * Binds a coupon-style welfare card into the coupon item layout. It widens the image column to
 * 90dp and shows the coupon info block with deduction and limit texts from WelfareAdapter. It also
 * fills the title, status and first award description, and sets up the action button. A tap on
 * that button goes to onReceiveClick with the welfare and a fixed 0, so the owner must set the
 * callback before clicks arrive.
 */
package welfare

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.meta.box.R
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial

import app.ui.base.BaseBindingAdapter2

import app.viewbinding.CouponItemBinding3

import app.welfare.WelfareAdapter

import kotlin.jvm.internal.AppHelpers

internal class WelfareCouponDelegate(
    private val context: Context,
    binding: CouponItemBinding3,
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, CouponItemBinding3>(binding) {

    var onReceiveClick: ((WelfareInfo, Int) -> Unit)? = null

    override fun bindItem(binding: CouponItemBinding3, item: SubscribeDetailCardInfo) {
        // Items without welfareInfo return at once, so the recycled views keep whatever the
        // previous bind left in them.
        val welfareInfo = item.welfareInfo ?: return
        val imageWidth = AppHelpers.dpToPx(90)
        val params = binding.rlParentImg.layoutParams as ConstraintLayout.LayoutParams
        // WelfareIconDelegate sets this same binding type to 55dp, so the width is checked on
        // every bind. The params are only reassigned when the width differs, which avoids a layout
        // request when nothing changed.
        if (params.width != imageWidth) {
            params.width = imageWidth
            binding.rlParentImg.layoutParams = params
        }
        binding.llParentCouponInfo.setVisibilityAnimatedPartial(true)
        val deductionText = WelfareAdapter.getDeductionText(context, welfareInfo)
        binding.deductionText.text = deductionText
        val limitText = WelfareAdapter.getLimitText(context, welfareInfo)
        binding.limitText.text = limitText
        binding.icon.setImageResource(R.drawable.bg_welfare_coupon)
        binding.itemTitle.text = welfareInfo.name
        val statusText = WelfareAdapter.getStatusText(welfareInfo)
        binding.statusText.text = statusText
        val awardInfo = welfareInfo.awardList?.getOrNull(0)
        binding.infoText.text = awardInfo?.brieflyDescOne ?: ""

        WelfareAdapter.updateActionButton(binding.tvAction, context, welfareInfo)
        binding.tvAction.setClickListener {
            // A tap is only forwarded while the welfare can still be received, or was received but
            // not yet used; otherwise the tap does nothing.
            if (welfareInfo.canGetWelfare() ||
                (welfareInfo.hasGotWelfare() && !welfareInfo.hasUsed())
            ) {
                onReceiveClick?.invoke(
                    welfareInfo,
                    0
                )
            }
        }
        // Hides the divider under the last welfare item.
        binding.viewLine.setVisibilityAnimatedPartial(!item.lastWelfare)
    }
}
