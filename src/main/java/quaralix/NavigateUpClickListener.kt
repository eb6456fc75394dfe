/*
 * Click listener that steps back once in the fragment's navigation stack, whatever view was
 * clicked.
 */
package quaralix

import androidx.navigation.fragment.findNavController
import com.meta.box.ui.editor.like.QuaraLixFragment

class NavigateUpClickListener(private val fragment: QuaraLixFragment) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        fragment.findNavController().navigateUp()
    }
}
