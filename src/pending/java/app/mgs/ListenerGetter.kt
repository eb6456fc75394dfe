/*
 * Returns whatever getTarget yields on the friend tab view's listener, which may be null.
 */
package app.mgs

import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

class ListenerGetter(
    private val view: MgsExpandFriendTabView
) : () -> Any? {
    override fun invoke(): Any? {
        return view.listener.getTarget()
    }
}
