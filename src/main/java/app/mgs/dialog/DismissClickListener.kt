/*
 * Closes the given dialog whenever the wrapped view click fires.
 */
package app.mgs.dialog

import android.view.View

class DismissClickListener(private val dialog: PlayerInfoCardDialog) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
