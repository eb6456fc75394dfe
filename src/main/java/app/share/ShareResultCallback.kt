/*
 * Logs every share outcome with its platform name and result class, and shows a link-copied toast
 * only for a Success on the Link platform; all other outcomes are logged without feedback.
 */
package app.share

import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import com.meta.box.util.extension.showToastRes
import timber.log.Timber

class ShareResultCallback(
    private val dialog: GameDetailShareDialogV2
) : Function1<ShareResult, Unit> {

    override fun invoke(result: ShareResult) {
        Timber.tag("GameDetailShare").d(
            "shareResultCallback platform:${result.platform.platformName} result:${result::class.java.simpleName}"
        )
        if (result is ShareResult.Success && result.platform == SharePlatformType.Link) {
            dialog.showToastRes(R.string.share_link_is_copied)
        }
    }
}
