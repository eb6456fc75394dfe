package app.ugc.detail

import app.util6.OffsetSmoothScroller
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.setVisibleOrGone

class CoverClickVisibilityListener(
    private val fragment: UgcCommentDetailDialog,
) : OffsetSmoothScroller.ScrollListener {
    /**
     * The cover click target comes back once the smooth scroll stops; start does nothing.
     */
    override fun onStop() {
        fragment.binding.vCoverClick.setVisibleOrGone(true)
    }

    override fun onStart() {}
}
