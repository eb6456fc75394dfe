/*
 * Runs the dialog's onRightClick callback, if set, then dismisses the dialog, allowing state loss.
 */
package app.zenvadex

import android.view.View
import com.meta.box.ui.editor.cloud.ZenvaDexCommonDialog

class ZenvaDexDismissClickListener(
    private val dialog: ZenvaDexCommonDialog,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.onRightClick?.invoke()
        dialog.dismissAllowingStateLoss()
    }
}
