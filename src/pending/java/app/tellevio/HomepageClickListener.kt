/*
 * Click handler that ignores the view and forwards to the fragment's onHomepageClick.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment

class HomepageClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.onHomepageClick()
    }
}
