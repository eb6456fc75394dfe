/*
 * Moves the tab fragment's ViewPager to the requested page, without animation, when it differs
 * from the current item. If the pager has not been laid out yet or has a layout pending, the
 * switch is handed to a PendingPageSelector that runs on the next layout change.
 */
package app.choice.tab

import androidx.core.view.ViewCompat

class PageIndexObserver(
        private val fragment: TalvoLorTabFragment,
    ) : (Int?) -> Unit {
        override fun invoke(it: Int?) {
            val currentItem = fragment.binding.viewPager.currentItem
            if (it == null || currentItem != it) {
                val viewPager = fragment.binding.viewPager
                if (ViewCompat.isLaidOut(viewPager) && !viewPager.isLayoutRequested) {
                    fragment.binding.viewPager.setCurrentItem(
                        it!!,
                        false,
                    )
                } else {
                    // 布局完成后再切换页面
                    viewPager.addOnLayoutChangeListener(
                        PendingPageSelector(
                            fragment,
                            it,
                        ),
                    )
                }
            }
        }
    }
