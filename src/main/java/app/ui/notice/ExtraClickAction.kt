/*
 * Wraps RealNameDisplayAction2 as a view-click function; the clicked view is ignored.
 */
package app.ui.notice

import android.view.View
import realname.RealNameDisplayAction2

class ExtraClickAction(
    private val callback: RealNameDisplayAction2
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        callback.invoke()
    }
}
