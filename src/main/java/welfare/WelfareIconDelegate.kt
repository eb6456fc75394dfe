/*
 * Binds an icon-style welfare card into the same coupon item layout that WelfareCouponDelegate
 * uses. It narrows the image column to 55dp and hides the coupon info block. It then loads the
 * welfare icon through the shared Glide RequestManager. The status comes from the first award's
 * own status description rather than from WelfareAdapter. The action button is refreshed by
 * WelfareAdapter, and a tap passes the welfare and a fixed 0 to onReceiveClick when the welfare
 * can still be received or used.
 */
package welfare

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.data.model.welfare.WelfareInfo
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial

import app.ui.base.BaseBindingAdapter2

import app.viewbinding.CouponItemBinding3

import app.welfare.WelfareAdapter

import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

import kotlin.jvm.internal.AppHelpers

internal class WelfareIconDelegate(
    private val context: Context,
    private val requestManager: RequestManager,
    binding: CouponItemBinding3,
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, CouponItemBinding3>(binding) {

    var onReceiveClick: ((WelfareInfo, Int) -> Unit)? = null

    override fun bindItem(binding: CouponItemBinding3, item: SubscribeDetailCardInfo) {
        // Items without welfareInfo return before any view is touched, so the recycled views keep
        // their old content.
        val welfareInfo = item.welfareInfo ?: return
        // The width is only reassigned when it differs, because the coupon delegate sets the same
        // view to 90dp.
        val imageWidth = AppHelpers.dpToPx(55)
        val params = binding.rlParentImg.layoutParams as ConstraintLayout.LayoutParams
        if (params.width != imageWidth) {
            params.width = imageWidth
            binding.rlParentImg.layoutParams = params
        }
        // The icon takes the place of the deduction and limit block, so that block is hidden here.
        binding.llParentCouponInfo.setVisibilityAnimatedPartial(false)
        // If showIcon fails to load, the default welfare drawable is shown instead. Both images
        // get 10dp rounded corners.
        requestManager
            .load(welfareInfo.showIcon)
            .error(R.drawable.ic_default_welfare_cdkey)
            .transform(RoundedCornersTransform(AppHelpers.dpToPx(10)))
            .into(binding.icon)
        binding.itemTitle.text = welfareInfo.name
        val awardInfo = welfareInfo.awardList?.getOrNull(0)
        // Both texts are cleared when there is no first award, so a recycled view never shows the
        // previous item's award or status.
        if (awardInfo != null) {
            binding.infoText.text = awardInfo.brieflyDescOne ?: ""
            binding.statusText.text = awardInfo.getAwardGetStatusDesc(context)
        } else {
            binding.infoText.text = ""
            binding.statusText.text = ""
        }
        WelfareAdapter.updateActionButton(binding.tvAction, context, welfareInfo)
        binding.tvAction.setClickListener {
            // Same rule as the coupon card: the tap is ignored for welfare that is already used or
            // that cannot be received.
            if (welfareInfo.canGetWelfare() ||
                (welfareInfo.hasGotWelfare() && !welfareInfo.hasUsed())
            ) {
                onReceiveClick?.invoke(
                    welfareInfo,
                    0
                )
            }
        }
        // The divider is hidden on the last welfare item.
        binding.viewLine.setVisibilityAnimatedPartial(!item.lastWelfare)
    }
}
