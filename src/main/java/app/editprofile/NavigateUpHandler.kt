/*
 * Click handler that goes back one destination in the fragment's navigation graph.
 */
package app.editprofile

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.community.profile.EditProfileFragment

class NavigateUpHandler(
    private val fragment: EditProfileFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.findNavController().navigateUp()
    }
}
