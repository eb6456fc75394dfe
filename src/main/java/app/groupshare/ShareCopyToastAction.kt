/*
 * Observer of share events that toasts a copied-link message only when the event's Boolean is true
 * and its platform is Link. Any other combination shows nothing.
 */
package app.groupshare

import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.ui.editor.photo.share.GroupPairShareDialog
import com.meta.box.util.extension.showToastRes

class ShareCopyToastAction(
    val dialog: GroupPairShareDialog
) : Function1<Pair<SharePlatformInfo, Boolean>, Unit> {
    override fun invoke(event: Pair<SharePlatformInfo, Boolean>) {
        if (event.second && event.first.platform == SharePlatformType.Link) {
            dialog.showToastRes(R.string.share_link_is_copied)
        }
    }
}
