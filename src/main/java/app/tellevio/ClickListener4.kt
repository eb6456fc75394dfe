/*
 * Click handler that forwards every click to the fragment's openEditPage, ignoring the view.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment

class ClickListener4(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.openEditPage()
    }
}
