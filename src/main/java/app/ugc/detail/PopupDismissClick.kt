/*
 * While the fragment still has a view, calls changeCommentSort(5) and then dismisses the held sort
 * popup, if any; otherwise does nothing.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class PopupDismissClick(private val fragment: UgcDetailFragmentV2) : (View) -> Unit {
    override operator fun invoke(view: View) {
        fragment.run {
            if (!hasView()) {
                return@run
            }
            changeCommentSort(5)
            sortPopup?.dismiss()
        }
    }
}
