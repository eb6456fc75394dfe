/*
 * Keeps the emoji page-indicator strip in step with the ViewPager. On each page selection it
 * clears the old indicator's background, highlights the new one and scrolls the strip by at most
 * one indicator width so the selection comes into view. MgsEmojiView.currentPage holds the
 * previous selection between calls.
 */
package emoji

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.viewpager.widget.ViewPager
import com.meta.box.R
import com.meta.box.ui.mgs.emoji.MgsEmojiView

class EmojiPageChangeListener(private val emojiView: MgsEmojiView) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val oldPosition = emojiView.currentPage
        val context = emojiView.context
        val total = emojiView.binding.scrollTabBar.childCount
        // Skips all indicator work when the strip is empty or the page has no indicator.
        if (total > 0 && position < total) {
            //更新页码选择的UI
            if (oldPosition in 0 until total) {
                (emojiView.binding.scrollTabBar.getChildAt(oldPosition) as ViewGroup)
                    .setBackgroundColor(Color.TRANSPARENT)
            }
            if (position >= 0) {
                val selectedIndicator = emojiView.binding.scrollTabBar.getChildAt(position) as ViewGroup
                selectedIndicator.let {
                    it.setBackgroundResource(R.drawable.bg_corner_10_black_60)
                    //滚动选择的页码指示器到正确的位置
                    val viewW = it.measuredWidth
                    if (viewW != 0) {
                        val dm = context.resources.displayMetrics
                        val screenW = dm.widthPixels
                        // Every indicator is assumed to share the selected one's width, so
                        // position times width gives its left edge.
                        val paddingMargin = viewW
                        with(emojiView.binding.scrollTabBar.parent as ScrollView) {
                            val currentX = scrollX
                            val offset = currentX % paddingMargin
                            val maxHidden = paddingMargin * position
                            val dX = currentX - maxHidden
                            // Left case, e.g. width 100, position 2, scrollX 350: offset 50 and
                            // maxHidden 200, so dX is 150 and the strip scrolls by -50.
                            if (dX > 0) {
                                //指示器被隐藏的左边
                                val dx = if (offset == 0) {
                                    -paddingMargin
                                } else {
                                    -offset
                                }
                                smoothScrollBy(dx, 0)
                            } else {
                                //指示器被隐藏的右边
                                val totalWidth = screenW - paddingMargin
                                // Right case, e.g. width 100, screen 1080, position 12, scrollX 0:
                                // 1200 exceeds 980, so it scrolls by 100.
                                if (maxHidden - currentX > totalWidth) {
                                    smoothScrollBy(paddingMargin - offset, 0)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Stored even when no indicator matched, so the next call treats this as the old position.
        emojiView.currentPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
