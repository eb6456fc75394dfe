/*
 * Shows or hides the header's label section for a list of link infos: an empty list hides it,
 * otherwise it is revealed and the label adapter receives a copy of the list.
 */
package choice

import com.meta.box.data.model.choice.ChoiceLinkInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

internal fun updateLinkList(
    fragment: ChoiceHomeFragment,
    list: List<ChoiceLinkInfo>
) {
        // Nothing happens when the header has not been inflated yet.
        val headerBinding = fragment.headerBinding
    if (headerBinding != null) {
                val nsHostLabel = headerBinding.labelHost
        if (list.isEmpty()) {
            nsHostLabel.gone(true)
        } else {
            nsHostLabel.setVisibilityAnimatedPartial()
            fragment.cardAdapterLazy.value.setList(list.toList())
        }
    }
}
