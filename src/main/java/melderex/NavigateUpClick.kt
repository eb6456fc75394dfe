/*
 * Click handler that returns from the limit screen to the previous navigation destination.
 */
package melderex

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.youthslimit.ToggleMelderexLimitFragment

class NavigateUpClick(
    private val fragment: ToggleMelderexLimitFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        fragment.findNavController().navigateUp()
    }
}
