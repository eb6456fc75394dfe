/*
 * A callback that reports a share Success to the dialog's share view model, built from the
 * platform code and share info captured at construction.
 */
package app.share

import com.meta.box.data.model.game.share.GameDetailShareInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2

internal class ShareSuccessLambda(
    val shareInfo: GameDetailShareInfo,
    val platformInfo: SharePlatformInfo,
    val dialog: GameDetailShareDialogV2
) : Function1<Boolean, Unit> {
    public override fun invoke(isSuccess: Boolean) {
        dialog.shareViewModel.reportShareResult(ShareResult.Success(platformInfo.platform, shareInfo))
    }
}
