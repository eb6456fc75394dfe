package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.setVisibleOrGone

class CoverVisibilityAction(private val fragment: UgcDetailFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Shows the vCover view from the fragment's binding.
        val cover = fragment.binding.vCover
        cover.setVisibleOrGone(true)
    }
}
