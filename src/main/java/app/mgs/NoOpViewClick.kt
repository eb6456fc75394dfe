/*
 * Click handler that does nothing, for places that require a listener.
 */
package app.mgs

import android.view.View

object NoOpViewClick : (View) -> Unit {
    override fun invoke(p1: View) {
    }
}
