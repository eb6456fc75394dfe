/*
 * Close tap on the share view: asks the callback, if set, to show permission denied, then
 * dismisses the view.
 */
package realname

import android.view.View
import com.meta.box.ui.realname.ShareView

internal class ShareViewCloseClickListener(
    private val shareView: ShareView,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        shareView.callback?.showPermissionDenied()
        shareView.dismiss()
    }
}
