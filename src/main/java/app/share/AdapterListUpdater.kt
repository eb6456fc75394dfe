package app.share

import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.ui.detail.sharev2.GameDetailShareBitmapDialog

/** Shows the share platforms of the poster dialog in its grid. */
class AdapterListUpdater(private val dialog: GameDetailShareBitmapDialog) : (List<SharePlatformInfo>) -> Unit {
    override fun invoke(list: List<SharePlatformInfo>) {
        dialog.mAdapter.setList(list)
    }
}
