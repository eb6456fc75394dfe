/*
 * Pops the fragment's navigation back stack when the bound view is clicked.
 */
package app.feedback

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.feedback.FeedbackFragment

class NavigateBackAction(private val fragment: FeedbackFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.findNavController().popBackStack()
    }
}
