package editor.photogroup

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.editor.photo.group.GroupPhotoFragment

/**
 * Click action that navigates up.
 *
 * Navigates back to the previous screen.
 */
class NavigateUpClickAction(
    private val fragment: GroupPhotoFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // navigateUp returns false when there is no screen to go back to, and the result is
        // ignored here.
        fragment.findNavController().navigateUp()
    }
}
