/*
 * Follows the same click flow for the circle list. When offline it shows a toast and stops before
 * any item lookup. Otherwise the clicked entry from the held adapter goes to shareWithPlatform,
 * with true as the fourth argument and the game id, share source and UGC detail taken from the
 * dialog args.
 */
package app.share

import android.view.View
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.sharev2.GameDetailShareDialogV2

internal class PrireNixClickListener(
    val dialog: GameDetailShareDialogV2,
    val gameCirclesAdapter: SharePlatformV2Adapter
) : com.chad.library.adapter.base.listener.OnItemClickListener {
    public override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
            return
        }
        val circleInfo = gameCirclesAdapter.getItem(position)
        val shareViewModel = dialog.shareViewModel
        val ctx = dialog.requireContext()
        dialog.args.let { args ->
            shareViewModel.shareWithPlatform(ctx, args.gameId, circleInfo, true, args.shareSource, args.ugcDetailInfo)
        }
    }
}
