/*
 * Click handler that closes the GroupPairShareDialog, even after its state is saved.
 */
package app.groupshare

import android.view.View
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog

class DismissClickAction(
    val dialog: GroupPairShareDialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.dismissAllowingStateLoss()
    }
}
