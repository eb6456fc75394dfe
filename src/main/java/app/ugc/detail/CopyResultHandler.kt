/*
 * Finishes a copy request in the detail fragment: hides the loading indicator, then shows a toast
 * with the failure message from the result or a fixed success text.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.showToast

class CopyResultHandler(private val fragment: UgcDetailFragmentV2) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        fragment.binding.loading.hide()
        val message = if (!result.isSuccess) result.message else {
            fragment.getString(R.string.copy_successful)
        }
        fragment.showToast(message)
    }
}
