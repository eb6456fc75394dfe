/*
 * Binds a link-style welfare row. It loads a rounded, center-cropped icon through the shared Glide
 * RequestManager and shows the name and the actDesc text. It resolves a status label and its color
 * from resource ids on WelfareInfo. There is no click handling here.
 */
package welfare

import android.content.Context

import androidx.core.content.ContextCompat

import com.bumptech.glide.RequestManager
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial

import app.ui.base.BaseBindingAdapter2

import app.viewbinding.StatusItemBinding

import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

import kotlin.jvm.internal.AppHelpers

internal class WelfareLinkDelegate(
    private val context: Context,
    private val requestManager: RequestManager,
    binding: StatusItemBinding,
) : BaseBindingAdapter2.BindingViewHolder<SubscribeDetailCardInfo, StatusItemBinding>(binding) {

    override fun bindItem(binding: StatusItemBinding, item: SubscribeDetailCardInfo) {
        val welfareInfo = item.welfareInfo ?: return
        // CenterCrop runs before RoundedCorners, so the 8dp corners are cut from the already
        // cropped image.
        requestManager
            .load(welfareInfo.showIcon)
            .transform(CenterCropTransform(), RoundedCornersTransform(AppHelpers.dpToPx(8)))
            .into(binding.icon)
        binding.title.text = welfareInfo.name
        // A null actDesc shows as empty text.
        val timeText = welfareInfo.actDesc ?: ""
        binding.time.text = timeText
        val linkStatusText = welfareInfo.linkStatusText
        // linkStatusText is used as a string resource id. A value of 0 or less means no label, so
        // the status text is empty.
        val statusText = if (linkStatusText > 0)
            context.getString(linkStatusText) else ""
        binding.status.text = statusText
        // linkStatusColor is read as a color resource id and is applied even when the label is
        // empty.
        binding.status.setTextColor(ContextCompat.getColor(context, welfareInfo.linkStatusColor))
        binding.viewLine.setVisibilityAnimatedPartial(!item.lastWelfare)
    }
}
