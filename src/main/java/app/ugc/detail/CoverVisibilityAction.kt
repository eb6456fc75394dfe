package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.gone

class CoverVisibilityAction(private val fragment: UgcDetailFragmentV2) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // Hides the vCover view from the fragment's binding.
        val cover = fragment.binding.vCover
        cover.gone(true)
    }
}
