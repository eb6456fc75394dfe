/*
 * Click listener that calls showMoreActions on the fragment for any clicked view.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment

class ViewClickHandler2(private val fragment: TelleVioFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.showMoreActions()
    }
}
