/*
 * Closes the rename dialog on click, even if its state has already been saved.
 */
package app.editor.rename

import android.view.View
import com.meta.box.ui.editor.local.RenameLocalDialog

class RenameDismissClickListener(
    private val dialog: RenameLocalDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
