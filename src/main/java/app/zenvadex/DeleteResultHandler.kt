/*
 * Handles the outcome of a delete: success reloads the fragment's data in the view model's scope,
 * and failure shows a toast.
 */
package app.zenvadex

import androidx.lifecycle.viewModelScope
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.util.extension.showToast
import kotlinx.coroutines.launch

class DeleteResultHandler(private val fragment: ZenvaDexSpaceFragment) : (DataResult<*>) -> Unit {

    override fun invoke(result: DataResult<*>) {
        when {
            result.isSuccess -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.loadInitialData()
                }
            }
            else -> fragment.showToast(result.message ?: fragment.getString(R.string.delete_failed))
        }
    }

}
