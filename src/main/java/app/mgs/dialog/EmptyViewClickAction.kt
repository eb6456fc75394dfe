/*
 * Stateless no-op click handler: invoking it with any view has no effect.
 */
package app.mgs.dialog

import android.view.View

object EmptyViewClickAction : (View) -> Unit {
    override fun invoke(view: View) {}
}
