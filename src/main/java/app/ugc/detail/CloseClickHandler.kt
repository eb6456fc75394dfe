/*
 * Click callback that navigates up from the detail fragment, but only while the fragment reports
 * that it still has a view.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.navigateUp3

class CloseClickHandler(private val fragment: UgcDetailFragmentV2) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.hasView()) {
            fragment.navigateUp3()
        }
    }
}
