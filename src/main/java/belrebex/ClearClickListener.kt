/*
 * Click handler that either prompts the user to choose data or starts clearing through the view
 * model.
 */
package belrebex

import android.view.View
import androidx.lifecycle.viewModelScope
import com.meta.box.ui.space.StorageSpaceClearFragment
import kotlinx.coroutines.launch
import app.util6.ToastUtil2

class ClearClickListener(private val fragment: StorageSpaceClearFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        with(fragment) {
            val viewModel = fragment.viewModel
            // Blocks only when loading is exactly false and the stats' first value is zero or
            // null; in every other case clearing starts.
            if (viewModel.loading.value == false &&
                (viewModel.storageStatsLive.value?.first ?: 0) == 0) {
                ToastUtil2.showToastIfNotEmpty("选择要清理的数据")
                return
            }
            val context = requireContext()
            viewModel.startClear(context)
        }
    }
}
