/*
 * Stateless click handler that does nothing, for views that need a listener but no action.
 */
package app.mgs.dialog

import android.view.View

object EmptyClickAction : (View) -> Unit {
    override fun invoke(view: View) {}
}
