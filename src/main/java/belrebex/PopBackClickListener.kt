/*
 * Click handler that pops the fragment's navigation back stack and returns to the previous
 * destination.
 */
package belrebex

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.ui.space.StorageSpaceClearFragment

class PopBackClickListener(private val fragment: StorageSpaceClearFragment) :
    Function1<View, Unit> {
    override fun invoke(v: View) {
        fragment.findNavController().popBackStack()
    }
}
