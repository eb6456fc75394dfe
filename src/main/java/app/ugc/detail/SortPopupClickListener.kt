package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Opens the comment sort popup anchored at the sort label, offset by the negated small and medium
 * paddings.
 */
class SortPopupClickListener(private val fragment: UgcDetailFragmentV2) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Does nothing when the fragment has no view or no popup exists.
        if (!fragment.hasView()) {
            return
        }
        val popupWindow = fragment.sortPopup ?: return
        val tvCommentSort = fragment.binding.tvCommentSort
        popupWindow.showAnchoredAt(
            tvCommentSort,
            -fragment.paddingSmall,
            -fragment.paddingMedium
        )
    }
}
