/*
 * Wraps LoginRedirectAction as a view-click function; the clicked view is ignored.
 */
package app.ui.notice

import android.view.View
import realname.LoginRedirectAction

class OptionClickAction(
    private val callback: LoginRedirectAction
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        callback.invoke()
    }
}
