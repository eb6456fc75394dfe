package ui.appraise

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.detail.appraise.publish.PublishGameAppraiseFragment

/**
 * Navigates back to the parent screen when the close button is tapped.
 */
class CloseClickListener(
    private val fragment: PublishGameAppraiseFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Leaves without setting a result, so the parent gets no publish_success flag.
        fragment.findNavController().navigateUp()
    }
}
