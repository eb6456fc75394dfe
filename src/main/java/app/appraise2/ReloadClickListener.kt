/*
 * Click handler that asks the dialog to scroll to reply null at position 0.
 */
package app.appraise2

import android.view.View
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class ReloadClickListener(private val dialog: AppraiseDetailDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.scrollToReply(null, 0)
    }
}
