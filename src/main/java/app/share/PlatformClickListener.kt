/*
 * Starts a platform share when a row of the platform list is clicked. With no network it only
 * shows a toast. Otherwise it takes the row's item from the held platform adapter, not from the
 * adapter argument, and hands it to the share view model together with the dialog's game id, share
 * source and UGC detail.
 */
package app.share

import android.view.View
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2

internal class PlatformClickListener(
    val dialog: GameDetailShareDialogV2,
    val platformAdapter: SharePlatformV2Adapter
) : com.chad.library.adapter.base.listener.OnItemClickListener {
    public override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, v: View, position: Int) {
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return
        }
        val platformInfo = platformAdapter.getItem(position)
        val shareViewModel = dialog.shareViewModel
        val ctx = dialog.requireContext()
        // This is the same call as PrireNixClickListener, except that the fourth argument is
        // false.
        dialog.args.let { args ->
            shareViewModel.shareWithPlatform(ctx, args.gameId, platformInfo, false, args.shareSource, args.ugcDetailInfo)
        }
    }
}
