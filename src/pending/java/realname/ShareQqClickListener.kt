/*
 * On click, shows the identify prompt if a callback is set, then shares the view to QQ.
 */
package realname

import android.view.View
import com.meta.box.ui.realname.ShareView

class ShareQqClickListener(
    private val view: ShareView
) : (View) -> Unit {

    override fun invoke(it: View) {
        view.identifyCallback?.showIdentify()
        ShareView.shareTo(view, "QQ")
    }
}
