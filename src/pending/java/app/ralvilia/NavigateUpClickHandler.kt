/*
 * Click listener that ignores the clicked view and navigates up from the fragment through its
 * NavController.
 */
package app.ralvilia

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.editor.photo.newphoto.NewPhotoFragment

class NavigateUpClickHandler(private val fragment: NewPhotoFragment) : (View) -> Unit {

    override fun invoke(it: View) {
        fragment.findNavController().navigateUp()
    }
}
