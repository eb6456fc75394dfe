/*
 * Shared click handler that does nothing when a view is clicked.
 */
package app.mgs.dialog

import android.view.View

object EmptyClick : (View) -> Unit {
    override operator fun invoke(view: View) {}
}
