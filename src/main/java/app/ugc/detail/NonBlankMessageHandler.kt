/*
 * Shows a message as a toast on the fragment, ignoring null, empty or whitespace-only messages.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.showToast

class NonBlankMessageHandler(
    private val fragment: UgcDetailFragmentV2,
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!message.isNullOrBlank()) {
            fragment.showToast(message)
        }
    }
}
