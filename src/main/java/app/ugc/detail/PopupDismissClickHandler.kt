/*
 * Sort popup click callback: while the fragment has a view, it applies comment sort value 3 and
 * then dismisses the popup if one is present.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class PopupDismissClickHandler(private val fragment: UgcDetailFragmentV2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.hasView()) {
            fragment.changeCommentSort(3)
            fragment.sortPopup?.dismiss()
        }
    }
}
