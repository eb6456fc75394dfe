/*
 * Click handler whose invocation has no effect and ignores the view.
 */
package app.mgs.dialog

import android.view.View

object NoOpClickListener : Function1<View, Unit> {
    override fun invoke(p1: View) {
    }
}
