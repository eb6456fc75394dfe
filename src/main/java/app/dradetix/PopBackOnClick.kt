/*
 * Pops the fragment's navigation back stack when the bound view is clicked. The clicked view
 * itself is not used.
 */
package app.dradetix

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment

class PopBackOnClick(
    val authorMoreFragment: DradeTixMoreFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        authorMoreFragment.findNavController().popBackStack()
    }
}
