/*
 * Decides whether the more-features menu list fits its container before showing it. When it does
 * not fit, a bottom margin is set and a cover view is shown. If the container has not been laid
 * out yet, the work is handed to a layout-change listener.
 */
package app.tellevio

import androidx.core.view.ViewCompat
import com.meta.box.data.model.MineActionItem
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.setMarginsPartial
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.MenuMoreFeaturesBinding
import app.editor.MoreFeatureAdapter
import kotlin.jvm.internal.CommonUtils

internal class MenuLayoutListener(
    val menuBinding: MenuMoreFeaturesBinding,
    val fragment: TelleVioFragment,
    val adapter: MoreFeatureAdapter
) : (List<MineActionItem>) -> Unit {

    override fun invoke(list: List<MineActionItem>) {
        val binding = menuBinding
        val menuLayout = binding.clMenuMoreFeatures
        // Heights are only valid after layout, so an unmeasured or pending layout defers to
        // MoreMenuLayoutListener instead.
        if (ViewCompat.isLaidOut(menuLayout) && !menuLayout.isLayoutRequested) {
            val margin = CommonUtils.dpToPx(16.5f)
            val itemHeight = CommonUtils.dpToPx(52)
            val groupItemHeight = itemHeight + margin
            val coverHeight = CommonUtils.dpToPx(36)
            val groupCoverHeight = margin + coverHeight
            val topOffset = fragment.topOffset
            // One item height is reserved up front. Example in pixels, with itemHeight 52 and
            // height 200: this starts at 148.
            var remainingHeight = menuLayout.height - itemHeight
            // Room to reserve for the bottom cover once an item no longer fits; 0 while all items fit
            var overflowCover = 0
            for ((index, item) in list.withIndex()) {
                // An item that starts a new group also needs the group margin.
                val heightWithMargin = if (index > 0 && item.group != list[index - 1].group) groupItemHeight else itemHeight
                val remaining = remainingHeight - heightWithMargin
                // Continuing the example with one group, 148 drops to 96 and then 44. The third
                // item would leave -8, so coverHeight 36 is chosen.
                if (remaining < 0) {
                    overflowCover = if (heightWithMargin != itemHeight) groupCoverHeight else coverHeight
                    break
                }
                remainingHeight = remaining
            }
            if (overflowCover != 0) {
                // With 44 left, the bottom margin becomes 44-36=8. When no more than the cover's
                // height is left, topOffset is added instead.
                val bottom = if (remainingHeight > overflowCover) remainingHeight - overflowCover else remainingHeight + topOffset
                binding.rvMenuMoreFeatures.setMarginsPartial(bottom = bottom)
                binding.vMenuMoreCover.setVisibilityAnimatedPartial()
            }
            adapter.submitItems(list)
        } else {
            menuLayout.addOnLayoutChangeListener(
                MoreMenuLayoutListener(fragment, list, binding, adapter)
            )
        }
    }
}
