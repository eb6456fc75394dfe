/*
 * On a view click, selects sort option 3 on the fragment and dismisses its sort popup.
 */
package app.appraise

import android.view.View

class ClosePopupClickHandler(
    private val fragment: GameAppraiseFragment,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.onSortSelected(3)
        fragment.sortPopup.dismiss()
    }
}
