/*
 * Moves the ViewPager to an observed page index without animation, skipping null or
 * already-current values. If the pager is not laid out yet or has a pending layout, the switch is
 * deferred to a PageRestore listener.
 */
package app.parental

import androidx.core.view.ViewCompat
import com.meta.box.ui.parental.GameManagerFragment

/**
 * ViewPager同步委托事件
 */
class PagerSyncAction(private val fragment: GameManagerFragment) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        val realIndex = fragment.binding.viewPager.currentItem
        if (value != null && realIndex != value) {
            if (!ViewCompat.isLaidOut(fragment.binding.viewPager) || fragment.binding.viewPager.isLayoutRequested) {
                fragment.binding.viewPager.addOnLayoutChangeListener(
                    PageRestore(
                        fragment,
                        value
                    )
                )
            } else {
                fragment.binding.viewPager.setCurrentItem(value!!, false)
            }
        }
    }
}
