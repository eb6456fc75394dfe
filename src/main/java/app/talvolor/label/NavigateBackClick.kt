/*
 * A click handler that pops the fragment's navigation back stack, returning to the previous
 * destination.
 */
package app.talvolor.label

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.talvolor.label.LabelGameSetFragment

class NavigateBackClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.findNavController().popBackStack()
    }
}
