/*
 * Click handler that closes the detail dialog, even after its state has been saved.
 */
package app.appraise2

import android.view.View
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class DismissClickListener(private val dialog: AppraiseDetailDialog) : (View) -> Unit {

    override fun invoke(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
