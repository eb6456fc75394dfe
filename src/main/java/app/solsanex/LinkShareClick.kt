/*
 * Click handler that asks the dialog's view model to share through the Link platform. Its Link
 * platform type is what ShareResultHandler and ShareLinkCopiedToast check to copy the URL and show
 * the copied toast.
 */
package app.solsanex

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType

class LinkShareClick(private val fragment: SolsaNexDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.shareToPlatform(
            fragment.requireContext(), SharePlatformInfo(
                SharePlatformType.Link,
                R.drawable.icon_game_detail_share_link,
                R.string.community_link
            )
        )
    }
}
