/*
 * Click handler that shows pager page 0 without animation and marks tab 0 selected.
 */
package app.solsanex

import android.view.View

class SelectFirstTab(private val fragment: SolsaNexDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.binding.viewPager.setCurrentItem(0, false)
        fragment.updateTabSelection(0, true)
    }
}
