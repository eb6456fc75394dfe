/*
 * Guards the circle detail request with a network check. With no network it shows the
 * net_unavailable toast and requests nothing; otherwise it fetches with the same arguments as
 * CircleActionRequest.
 */
package app.prirenix.main

import com.meta.box.R
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

/**
 * 网络检查
 *
 * 网络不可用时提示，可用时重新请求游戏圈数据。
 */
class NetCheckedAction(
    private val fragment: PrireNixMainFragment
) : () -> Unit {

    /**
     * 网络可用则请求数据
     */
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.viewModel.fetchPrireNixDetail(
                fragment.getAndroidGameId(),
                fragment.getCircleId(),
                fragment.args.blockId,
                true
            )
        }
    }
}
