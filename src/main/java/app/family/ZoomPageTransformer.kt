/*
 * Stacks ViewPager2 pages like a deck. The current and earlier pages stay unchanged. The next two
 * are pulled back behind the current page, shrunk and moved down. Farther pages keep their normal
 * horizontal place.
 */
package app.family

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.util.dpToPx
import kotlin.math.abs

/**
 * 自定义页面转换器：实现缩放和纵向位移效果
 */
class ZoomPageTransformer : ViewPager2.PageTransformer {

    init {
        dpToPx(20f)
    }

    override fun transformPage(page: View, position: Float) {
        // 根据位置设置z轴高度
        page.elevation = -abs(position)

        val pageContentHeight = page.height
        val pageContentWidth = page.width

        // 根据位置计算缩放比例
        val maxScale = 0.14f
        // Shrinks 14% per page of distance: 0.86 at position 1 and 0.72 at position 2.
        val scaleFactor = (1 - abs(position) * maxScale)

        when {
            // Includes pages to the left (negative position), so swiped-away pages move normally.
            position <= 0f -> {
                // 当前页面：保持原始状态
                page.translationX = 0f
                page.translationY = 0f
                page.translationZ = 1f
                page.scaleX = 1f
                page.scaleY = 1f
            }
            position <= 2f -> {
                // 后面两页：移到当前页后方，缩小并向下错开
                page.translationX = -pageContentWidth * position
                // Moves down by height/9.5 per position; a 950px page at position 2 drops 200px.
                page.translationY = pageContentHeight / 9.5f * position
                page.translationZ = 0f
                page.scaleX = scaleFactor
                page.scaleY = scaleFactor
            }
            else -> {
                // 更远的页面：仅向下位移，置于最底层
                page.translationZ = -1f
                // Without the offset cancelled, these pages stay at their normal off-screen
                // position.
                page.translationX = 0f
                page.translationY = pageContentHeight / 9.5f * position
                page.scaleX = 1f
                page.scaleY = 1f
            }
        }
    }
}
