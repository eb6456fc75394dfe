/*
 * One-shot layout listener used by PagerSyncAction to switch the ViewPager page once layout has
 * happened.
 */
package app.parental

import android.view.View
import com.meta.box.ui.parental.GameManagerFragment

/**
 * 布局完成后切换ViewPager页面的监听器
 */
class PageRestore(
    private val fragment: GameManagerFragment,
    private val index: Int?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so later layout passes do not reset the page again.
        v.removeOnLayoutChangeListener(this)

        fragment.binding.viewPager.setCurrentItem(index!!, false)
    }
}
