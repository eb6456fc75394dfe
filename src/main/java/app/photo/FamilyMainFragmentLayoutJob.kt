/*
 * Adjusts bgUser's right margin after the sub-status views are laid out, but only when
 * viewSubStatus reaches the title's x position.
 */
package app.photo

import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.util.extension.setMargins
import kotlin.jvm.internal.AppHelpers
import kotlinx.coroutines.delay

// 根据viewSubStatus的位置调整bgUser的右边距
class FamilyMainFragmentLayoutJob(private val fragment: FamilyMainFragment) {

    suspend fun invoke() {
        // The delay leaves time for measuring, and a width still zero or less means no layout yet,
        // so nothing changes.
        delay(50)

        if (fragment.binding.viewSubStatus.width <= 0) return
        // viewSubStatus的右边缘
        val statusRight = fragment.binding.viewSubStatus.x +
                fragment.binding.viewSubStatus.width
        if (statusRight >= fragment.binding.tvSubStatusTitle.x) {
            val displayMetrics = fragment.requireContext().resources.displayMetrics
            // Space from statusRight to the screen's right edge minus 16+82+16dp, truncated to
            // Int; e.g. width 1080, statusRight 600, dpToPx(16)=48, dpToPx(82)=246 gives 138,
            // while anything under 16dp is raised to 16dp.
            val rightMargin = (displayMetrics.widthPixels - statusRight).toInt() -
                    AppHelpers.dpToPx(16) -
                    AppHelpers.dpToPx(82) -
                    AppHelpers.dpToPx(16)
            // 右边距最小值
            val minRightMargin = AppHelpers.dpToPx(16)
            val bgUserRightMargin = if (rightMargin < minRightMargin) {
                minRightMargin
            } else {
                rightMargin
            }
            fragment.binding.bgUser.setMargins(0, 0, bgUserRightMargin, 0)
        }
    }
}
