/*
 * Click handler that shows pager page 1 without animation and marks tab 1 selected.
 */
package app.solsanex

import android.view.View

class SelectSecondTab(private val fragment: SolsaNexDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.binding.viewPager.setCurrentItem(1, false)
        fragment.updateTabSelection(1, true)
    }
}
