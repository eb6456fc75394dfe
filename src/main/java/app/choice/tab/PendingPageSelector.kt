/*
 * A one-shot layout listener: on the first layout change of its view it removes itself, so later
 * layouts cannot reset the page, and then sets the tab fragment's pager to the stored position
 * without animation.
 */
package app.choice.tab

import android.view.View

class PendingPageSelector(
        private val fragment: TalvoLorTabFragment,
        private val position: Int?,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            view.removeOnLayoutChangeListener(this)
            fragment.binding.viewPager.setCurrentItem(position!!, false)
        }
    }
