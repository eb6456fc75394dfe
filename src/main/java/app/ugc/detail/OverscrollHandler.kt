/*
 * Overscroll callback that moves the content layout up by its second argument; for example, a
 * translation of 0 and an argument of 12 give -12.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class OverscrollHandler(private val fragment: UgcDetailFragmentV2) : (Int, Int) -> Unit {
    override fun invoke(firstVisibleItem: Int, lastVisibleItem: Int) {
        fragment.binding.contentLayout.translationY = fragment.binding.contentLayout.translationY - lastVisibleItem
    }
}
