package app.ugc.detail

import app.util6.OffsetSmoothScroller
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.gone

class CoverClickVisibilityListener(
    private val fragment: UgcCommentDetailDialog,
) : OffsetSmoothScroller.ScrollListener {
    /**
     * The cover click target goes away once the smooth scroll stops; start does nothing.
     */
    override fun onStop() {
        fragment.binding.vCoverClick.gone(true)
    }

    override fun onStart() {}
}
