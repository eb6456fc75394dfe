/*
 * Click handler that asks the dialog's view model to share through the WeChat platform.
 * ShareResultHandler routes this type to the WeChat friend share and reports success right away.
 */
package app.solsanex

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType

class WeChatShareClick(private val fragment: SolsaNexDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.shareToPlatform(
            fragment.requireContext(), SharePlatformInfo(
                SharePlatformType.WeChat,
                R.drawable.icon_game_detail_share_wechat,
                R.string.game_detail_share_wechat
            )
        )
    }
}
