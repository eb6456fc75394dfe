/*
 * Returns the share view's state from ShareView.getShareState on every invocation.
 */
package realname

import com.meta.box.ui.realname.ShareView

internal class ShareViewStateProvider(
    private val shareView: ShareView,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return ShareView.getShareState(shareView)
    }
}
