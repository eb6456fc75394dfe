/*
 * Click handler that ignores the clicked view and pops the fragment's navigation back stack to the
 * previous destination.
 */
package editor.create

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.editor.create.EditorCreateFragment

class PopBackClickListener(private val fragment: EditorCreateFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.findNavController().popBackStack()
    }
}
