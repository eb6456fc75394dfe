/*
 * Reacts to private-protocol url updates: a non-empty url makes the fragment's tvPrivateProtocol
 * view open that url when clicked, and then reveals the view.
 */
package app.detail.relevant

import com.meta.box.ui.detail.relevant.RelevantInfoFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class RelevantInfoPrivateUrlObserver(
    private val fragment: RelevantInfoFragment
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // A null or empty url leaves the view unchanged, including any listener set by an earlier
        // value.
        if (!url.isNullOrEmpty()) {
            fragment.binding.tvPrivateProtocol.setClickListener(RelevantInfoLinkClick(fragment, url))
            fragment.binding.tvPrivateProtocol.setVisibilityAnimatedPartial()
        }
    }
}
