/*
 * Runs the dialog's onBackClick callback, if set, then dismisses the dialog, allowing state loss.
 */
package app.zenvadex

import android.view.View
import com.meta.box.ui.editor.cloud.ZenvaDexCommonDialog

class ZenvaDexConfirmClickListener(
    private val dialog: ZenvaDexCommonDialog,
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.onBackClick?.invoke()
        dialog.dismissAllowingStateLoss()
    }
}
