/*
 * Long-press handler that opens the dialog's reply menu without a selected reply and always
 * consumes the press.
 */
package app.appraise2

import android.view.View
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class AppraiseDialogLongClickListener(val dialog: AppraiseDetailDialog) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        dialog.showReplyMenu(null)
        return true
    }
}
