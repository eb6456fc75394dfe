/*
 * Listens for finished shares and shows the link-copied toast only when the share succeeded on the
 * Link platform. A failure, or any other platform, is ignored.
 */
package app.solsanex

import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.util.extension.showToastRes

class ShareLinkCopiedToast(private val fragment: SolsaNexDialog) :
    (Pair<SharePlatformInfo, Boolean>) -> Unit {
    override fun invoke(p1: Pair<SharePlatformInfo, Boolean>) {
        val (item, result) = p1
        if (result && item.platform == SharePlatformType.Link) {
            fragment.showToastRes(R.string.share_link_is_copied)
        }
    }
}
