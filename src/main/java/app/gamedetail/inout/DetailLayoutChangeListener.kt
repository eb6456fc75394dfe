/*
 * Sizes the game detail container once, on the first layout that gives the view a non-zero width
 * and height. The listener removes itself, takes the coordinator layout's height minus the bottom
 * bar, stores the result on the fragment and applies it to the container.
 */
package app.gamedetail.inout

import android.view.View
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.util.extension.setHeight

/**
 * 内容的变化事件
 *
 */
class DetailLayoutChangeListener(private val fragment: GameDetailInOutFragment) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (bottom - top > 0 && right - left > 0) {
            v.removeOnLayoutChangeListener(this)
            var target: Int
            if (fragment.halfScreenMode) {
                // Half-screen mode also subtracts cdlTopOffset: a height of 2000, an offset of 300
                // and a bar of 150 give 1550. Full-screen mode gives 1850 and sets the peek height
                // to 2000.
                target = (fragment.binding.cdl.height - fragment.cdlTopOffset) - fragment.bottomBarHeight
            } else {
                fragment.bottomSheetBehavior().setPeekHeight(fragment.binding.cdl.height)
                target = fragment.binding.cdl.height - fragment.bottomBarHeight
            }
            if (fragment.containerHeight == 0) {
                fragment.containerHeight = target
            } else if (fragment.containerHeight != target) {
                fragment.containerHeight = target
            }
            val container = fragment.binding.clGameDetailContainer
            container.setHeight(fragment.containerHeight)
        }
    }
}
