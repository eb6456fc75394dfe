/*
 * Fades the title bar's title in as the page scrolls, storing the scroll offset and the resulting
 * alpha on the fragment.
 */
package app.gamedetail2

import androidx.core.widget.NestedScrollView
import com.meta.box.ui.detail.origin.GameDetailFragment

class ScrollAlphaListener(
    private val detailFragment: GameDetailFragment,
    private val threshold: Int
) : NestedScrollView.OnScrollChangeListener {

    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        detailFragment.scrollY = scrollY
        // Alpha rises linearly from 0 to 1 as scrollY goes from 0 to threshold; with threshold
        // 200, scrollY 50 gives 0.25, and 200 or more gives 1.
        detailFragment.titleAlpha = if (detailFragment.scrollY < threshold) {
            if (detailFragment.scrollY > 0) {
                detailFragment.scrollY.toFloat() / threshold.toFloat()
            } else {
                0f
            }
        } else {
            1f
        }
        detailFragment.binding.titleBar.getTitleView().alpha = detailFragment.titleAlpha
    }
}
