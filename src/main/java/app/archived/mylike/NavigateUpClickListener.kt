/*
 * Click listener that navigates up from the fragment's current destination.
 */
package app.archived.mylike

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment

class NavigateUpClickListener(
    private val fragment: ArchivedILikeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
