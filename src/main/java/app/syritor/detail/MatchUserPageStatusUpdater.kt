/*
 * Shows the page-status label only until the user swipes, and hides it when the end is reached and
 * the pager sits on the last item.
 */
package app.syritor.detail

import androidx.core.view.isVisible
import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment

class MatchUserPageStatusUpdater(private val fragment: MatchUserDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.listInclude.tvPageStatus.isVisible =
            !fragment.hasSwiped && (!fragment.viewModel.endReached || fragment.binding.listInclude.viewPager.currentItem != fragment.adapter.data.lastIndex)
    }
}
