/*
 * A click handler that runs the dialog's optional right action, if one is set, and then dismisses
 * the dialog.
 */
package realname

import android.view.View

class ConfirmClickHandler2(
    private val holder: VirtualSimpleDialog.DialogParams,
    private val presenter: VirtualSimpleDialog
) : (View) -> Unit {
    override fun invoke(button: View) {
        holder.rightAction?.invoke()
        presenter.dismiss()
    }
}
