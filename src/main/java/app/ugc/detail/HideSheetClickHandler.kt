/*
 * Click callback that collapses the app bar with animation, but only while the fragment reports
 * that it has a view.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class HideSheetClickHandler(private val fragment: UgcDetailFragmentV2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.hasView()) {
            fragment.binding.appBarLayout.setExpanded(false, true)
        }
    }
}
