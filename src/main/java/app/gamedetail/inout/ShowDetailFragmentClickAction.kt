/*
 * Click handler that only navigates the fragment up, with no tracking event; the view is ignored.
 */
package app.gamedetail.inout

import android.view.View
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class ShowDetailFragmentClickAction(val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.navigateUp()
    }
}
