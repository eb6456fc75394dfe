/*
 * Handles a tap on the recommended tab's follow button. It asks the view model to follow (1) or
 * unfollow (0) the circle, then flips the item's follow flag and restyles the button at once. The
 * styles match the adapter's, so a later rebind shows the same look.
 */
package app.attention

import com.meta.box.util.extension.setCompoundDrawableRes
import com.meta.box.util.extension.setCompoundDrawablesWithPadding

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.AttentionItem
import app.viewbinding.AdapterAttentionItemBinding

/** 关注/取消关注按钮点击 */
class FollowButtonClickListener(
    private val currentFollow: Boolean,
    private val adapter: AttentionItemAdapter,
    private val dataBean: AttentionItem,
    private val viewBinding: AdapterAttentionItemBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val vm = adapter.attentionTabViewModel
        val tvBtn = viewBinding.tvBtn
        // This branches on dataBean.follow, which each tap updates. The item and
        // button change at once, without waiting for the request.
        if (dataBean.follow != true) {
            /* 未关注 → 关注 */
            vm.followCircle(1, dataBean.circleId ?: "")
            // Writing the flag back into the item makes the next tap, and any rebind of this row,
            // see the new state.
            dataBean.follow = true
            tvBtn.setCompoundDrawablesWithPadding(null, null, null, null, null)
            tvBtn.text = adapter.context.getString(R.string.comm_home_page_following)
            tvBtn.alpha = 0.7f
        } else {
            /* 已关注 → 取消关注 */
            vm.followCircle(0, dataBean.circleId ?: "")
            dataBean.follow = false
            tvBtn.setCompoundDrawableRes(R.drawable.drawable_attention_add,
                kotlin.jvm.internal.AppHelpers.dpToPx(3))
            tvBtn.text = adapter.context.getString(R.string.comm_home_page_follow)
            tvBtn.alpha = 1f
        }
    }
}
