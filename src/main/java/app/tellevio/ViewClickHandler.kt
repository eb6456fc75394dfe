/*
 * Click listener that navigates the fragment up through navigateUp3, whichever view was clicked.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.navigateUp3

class ViewClickHandler(private val fragment: TelleVioFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.navigateUp3()
    }
}
