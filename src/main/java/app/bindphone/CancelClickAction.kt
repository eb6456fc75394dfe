/*
 * Cancel button handler: reports false through the dialog's onResult, then dismisses it.
 */
package app.bindphone

import android.view.View

internal class CancelClickAction(private val dialog: MobilePointsPayDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.onResult(false)
        dialog.dismiss()
    }
}
