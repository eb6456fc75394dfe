/*
 * Ends the copy loading indicator and shows a toast. The text is the copy-successful string on
 * success and the result's message otherwise.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.util.extension.showToast

/**
 * Handles copy result: hides loading animation and shows a toast.
 */
class CopyResultHandler2(
    private val fragment: UgcDetailFragment,
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        // The loader is hidden before the branch, so it clears on both success and failure.
        fragment.binding.loadingView.hide()
        fragment.showToast(if (result.isSuccess) fragment.getString(R.string.copy_successful) else result.message)
    }
}
