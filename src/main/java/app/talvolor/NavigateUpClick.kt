/*
 * Handles the back button by asking the fragment's navigation controller to navigate up.
 */
package app.talvolor

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class NavigateUpClick(private val fragment: TalvoLorMoreFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
