/*
 * Click handler that ignores the clicked view and moves the given fragment's navigation back one
 * step with navigateUp.
 */
package app.ui.talvolor

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment

internal class NavigateUpOnClick(
    private val fragment: EditorsPrireNixMoreFragment,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        fragment.findNavController().navigateUp()
    }
}
