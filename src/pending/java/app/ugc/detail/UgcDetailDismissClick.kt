/*
 * Ignores the clicked view and passes the owning dialog to the static scrollToLatestReply helper
 * of UgcCommentDetailDialog.
 */
package app.ugc.detail

import android.view.View
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

/** 点击 → scrollToLatestReply */
class UgcDetailDismissClick(
    private val dialog: UgcCommentDetailDialog
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        UgcCommentDetailDialog.scrollToLatestReply(dialog)
    }
}
