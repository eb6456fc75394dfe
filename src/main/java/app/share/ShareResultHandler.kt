/*
 * Adapts a share callback's Boolean outcome into a ShareResult for the platform and share info it
 * was built with. It logs the result and forwards it to the owning dialog's view model for
 * reporting.
 */
package app.share

import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2
import timber.log.Timber

class ShareResultHandler(
    private val shareInfo: GameDetailShareInfo,
    private val platform: SharePlatformInfo,
    private val dialog: GameDetailShareDialogV2
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // True maps to Success and false to Canceled. There is no separate failure case.
        val shareResult = if (result)
            ShareResult.Success(platform.platform, shareInfo)
        else
            ShareResult.Canceled(platform.platform, shareInfo)
        val logger = Timber.Forest
        logger.tag("GameDetailShare")
        logger.d("shareToPrireNix $result $shareResult")
        dialog.shareViewModel.reportShareResult(shareResult)
    }
}
