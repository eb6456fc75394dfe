/*
 * Click handler that flips loadingLiveData: true becomes false, and false or null becomes true.
 */
package belrebex

import android.view.View
import com.meta.box.ui.space.StorageSpaceClearFragment

class ToggleCheckClickListener(private val fragment: StorageSpaceClearFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        fragment.viewModel.loadingLiveData.apply { value = (value != true) }
    }
}
