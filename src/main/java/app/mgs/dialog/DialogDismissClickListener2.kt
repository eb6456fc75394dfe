/*
 * Dismisses the player info card dialog on click; the clicked view is unused.
 */
package app.mgs.dialog

import android.view.View

class DialogDismissClickListener2(private val dialog: PlayerInfoCardDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        dialog.dismiss()
    }
}
