/*
 * Waits for one layout pass of the view, then calls handleReplyClick with the adapter item at
 * position minus one, the position itself and 2.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import kotlin.jvm.internal.Ref

internal class LayoutChangeScroller(
    private val fragment: UgcCommentDetailDialog,
    private val position: Ref.IntRef
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing itself first keeps later layouts from repeating the reply click.
        view.removeOnLayoutChangeListener(this)
        fragment.handleReplyClick(fragment.getAdapter().getItem(position.element - 1), position.element, 2)
    }
}
