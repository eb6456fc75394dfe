/*
 * Handles the outcome of a share started from the bitmap share dialog. A saved photo-album image
 * gets a fixed toast and a failed long-bitmap share shows the failure message. Then, for every
 * result, it posts a fragment result and dismisses the dialog.
 */
package app.share

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.data.model.game.share.ShareResult
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog
import com.meta.box.util.extension.showToast
import com.meta.box.util.extension.showToastRes

class BitmapShareResultHandler(
    private val dialog: GameDetailShareBitmapDialog
) : Function1<ShareResult, Unit> {
    override fun invoke(result: ShareResult) {
        if (result is ShareResult.Success && result.platform == SharePlatformType.PhotoAlbum) {
            dialog.showToastRes(R.string.game_detail_share_photoalbu_is_saved)
        }
        if (result is ShareResult.Failed && result.platform == SharePlatformType.LongBitmap) {
            dialog.showToast(result.message)
        }
        // The result is posted for every outcome, success or failure, and always carries true, so
        // a listener on this key learns only that the share flow has ended.
        dialog.setFragmentResult(
            "game_detail_share_long_bitmap",
            Bundle().apply { putBoolean("game_detail_share_long_bitmap_result", true) }
        )
        // dismissAllowingStateLoss still dismisses after the host's state has been saved, where a
        // plain dismiss would throw.
        dialog.dismissAllowingStateLoss()
    }
}
