/*
 * Resets the circle search on clear: it returns the view model to page 1, empties the input field
 * and sets the stored keyword to empty.
 */
package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchDialog
import timber.log.Timber

internal class CircleSearchClearLambda(val dialog: GameDetailShareCircleSearchDialog) : Function0<Unit> {
    public override fun invoke() {
        Timber.tag("Share-CircleSearch")
        Timber.d("clearListens ")
        dialog.getViewModel().updatePage(1)
        dialog.binding2.searchView.clearInput()
        dialog.getViewModel().searchKeyword = ""
    }
}
