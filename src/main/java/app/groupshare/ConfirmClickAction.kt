/*
 * Confirm click handler: shares when the friend dialog's selectedCount is above zero, otherwise
 * toasts a request to select friends first.
 */
package app.groupshare

import android.view.View
import com.meta.box.ui.editor.photo.share.GroupPairShareFriendDialog
import app.util6.ToastUtil2

class ConfirmClickAction(
    val dialog: GroupPairShareFriendDialog
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        if (dialog.selectedCount > 0) {
            dialog.share()
        } else {
            ToastUtil2.showToastIfNotEmpty("请先选择需要分享的好友")
        }
    }
}
