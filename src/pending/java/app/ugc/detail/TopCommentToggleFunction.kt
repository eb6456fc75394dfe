/*
 * Updates the top marker in a comment detail dialog header, setting its animated visibility from
 * isTop, but only when belongsToSelf is true.
 */
package app.ugc.detail

import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class TopCommentToggleFunction(
    private val self: UgcCommentDetailDialog
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(belongsToSelf: Boolean, isTop: Boolean) {
        if (belongsToSelf) {
            self.headerBinding.tvTop.setVisibilityAnimatedPartial(isTop)
        }
    }

}
