/*
 * Shows a toast on the ugc detail fragment with the given message, or the common failed string
 * when it is null.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.showToast

class FailureToastCallback(
    private val fragment: UgcDetailFragmentV2
) : Function1<String?, Unit> {

    override fun invoke(msg: String?) {
        fragment.showToast(msg ?: (fragment.getString(R.string.common_failed)))
    }

}
