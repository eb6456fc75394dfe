/*
 * Chooses which top appraise panel to show from the loaded list: a non-empty list reveals the
 * user's comment layout and feeds the adapter, otherwise the fragment picks the panel.
 */
package app.appraise

import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class AppraiseListObserver(
    private val fragment: GameAppraiseFragment
) : Function1<List<GameAppraiseData>?, Unit> {

    override fun invoke(comments: List<GameAppraiseData>?) {
        // Null counts as empty, so it falls through to switchCommentPanel.
        if ((comments?.size ?: 0) > 0) {
            fragment.binding.llTopAppraise.myCommentLayout.setVisibilityAnimatedPartial(true)
            fragment.binding.llTopAppraise.writeCommentLayout.setVisibilityAnimatedPartial(false)
            fragment.appraiseAdapter.value.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, comments, true)
        } else {
            fragment.switchCommentPanel()
        }
    }
}
