/*
 * Any click closes the share dialog; the clicked view is ignored.
 */
package app.mgs.dialog

import android.view.View

class GameInfoCloseClickListener(private val host: ShareDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        host.dismiss()
    }
}
