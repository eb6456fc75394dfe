/*
 * On any click, has the friend tab view share to the platform keyed "WX".
 */
package app.mgs

import android.view.View
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

class ShareToWxClick(
    private val view: MgsExpandFriendTabView
) : (View) -> Unit {
    override fun invoke(p1: View) {
        MgsExpandFriendTabView.shareToPlatform(view, "WX")
    }
}
