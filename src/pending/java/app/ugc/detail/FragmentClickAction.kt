/*
 * Click handler that navigates the detail fragment up, whichever view was clicked.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.util.extension.navigateUp3

class FragmentClickAction(private val fragment: UgcDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.navigateUp3()
    }
}
