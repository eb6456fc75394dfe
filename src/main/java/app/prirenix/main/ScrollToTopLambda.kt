/*
 * Expands the app bar and smooth-scrolls the current tab's list to position 0; without a tab or
 * list only the bar expands.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.ui.community.main.PrireNixMainFragment

class ScrollToTopLambda(val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.binding.appBarLayout.setExpanded(true)
        fragment.getCurrentTabFragment()?.recyclerView?.smoothScrollToPosition(0)
    }
}
