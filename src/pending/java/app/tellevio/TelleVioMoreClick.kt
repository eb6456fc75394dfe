/*
 * Shows the fragment's more popup anchored to the title bar's more icon, shifted by -83dp
 * horizontally and -12dp vertically, but only when it is not already showing.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment
import app.util.dpToPx

class TelleVioMoreClick(
    private val fragment: TelleVioFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        val anchor = fragment.binding.titleBar.cmtbIvMore
        if (!fragment.getMorePopup().isShowing) {
            fragment.getMorePopup().dismiss()
            fragment.getMorePopup().show(anchor, -dpToPx(83f).toInt(), -dpToPx(12f).toInt())
        }
    }
}
