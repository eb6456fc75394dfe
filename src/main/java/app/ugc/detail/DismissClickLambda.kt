/*
 * Click handler that dismisses the given dialog, allowing state loss.
 */
package app.ugc.detail

import android.view.View

internal class DismissClickLambda(private val dialog: CraftSameDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        dialog.dismissAllowingStateLoss()
    }
}
