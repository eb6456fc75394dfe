/*
 * Wraps a no-argument action as a View callback; the clicked view is unused.
 */
package app.ui

import android.view.View

internal class ClickDelegateCopy(private val action: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        action()
    }

}
