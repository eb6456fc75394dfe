/*
 * WX share tap: shows the callback's progress if a callback is set, then starts sharing the view
 * to WX.
 */
package realname

import android.view.View
import com.meta.box.ui.realname.ShareView

internal class ShareWxClickListener(
    private val shareView: ShareView,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        shareView.callback?.showProgress()
        ShareView.shareTo(shareView, "WX")
    }
}
