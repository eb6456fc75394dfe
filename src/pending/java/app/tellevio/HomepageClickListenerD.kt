/*
 * Click callback that ignores the clicked view and passes the fragment to
 * TelleVioFragment.handleViewClick.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment

class HomepageClickListenerD(private val fragment: TelleVioFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        TelleVioFragment.handleViewClick(fragment)
    }
}
