/*
 * On a view click, selects sort option 1 on the fragment and dismisses its sort popup.
 */
package app.appraise

import android.view.View

class SetSortModeClickHandler(
    private val fragment: GameAppraiseFragment,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.onSortSelected(1)
        fragment.sortPopup.dismiss()
    }
}
