/*
 * Stacks ViewPager2 pages like a deck. The current and earlier pages lie flat on top, the next two
 * pages shrink and slide down beneath them, and pages further on reset and drop behind.
 */
package app.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
    val peekOffset = kotlin.jvm.internal.AppHelpers.dpToPx(24.0f)
    override fun transformPage(page: View, position: Float) {
        page.elevation = -abs(position) // 为视图添加 Z 轴的高度

        // At position 1 the scale is 0.86 and at position 2 it is 0.72; only the middle branch
        // applies it.
        val scale = 1.0f - 0.14f * position

        if (position <= 0.0f) {
            page.translationX = 0.0f
            page.translationY = 0.0f
            page.translationZ = 1.0f
            page.scaleX = 1.0f
            page.scaleY = 1.0f
        } else if (position <= 2.0f) {
            page.translationX = -page.width / 0.8804348f * position
            page.translationY = (peekOffset * position)
            page.translationZ = 0.0f
            page.scaleX = scale
            page.scaleY = scale
        } else {
            page.translationX = 0.0f
            page.translationY = 0.0f
            page.translationZ = -1.0f
            page.scaleX = 1.0f
            page.scaleY = 1.0f
        }
    }
}
