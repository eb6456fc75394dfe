package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.util.extension.showToast

/**
 * Handles error messages: shows a toast with the error message.
 */
class ErrorToastHandler(
    private val fragment: UgcDetailFragment,
) : Function1<String?, Unit> {
    override fun invoke(message: String?) {
        // A null message falls back to the generic common_failed string.
        fragment.showToast(message ?: fragment.getString(R.string.common_failed))
    }
}
