/*
 * One-shot layout listener that moves a ViewPager2 to a stored page, without animation, once the
 * view it watches is laid out again.
 */
package conversation

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PageRestoreListener(
    val pager: ViewPager2,
    val targetPosition: Int?
) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Detaching first means later layout passes cannot force the page back.
        view.removeOnLayoutChangeListener(this)
        pager.setCurrentItem(targetPosition!!, false)
    }
}
