/*
 * Re-requests the circle detail on each call, passing the fragment's Android game id, circle id
 * and block id, with the last flag set to true.
 */
package app.prirenix.main

import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 游戏圈数据请求
 */
class CircleActionRequest(
    private val fragment: PrireNixMainFragment
) : () -> Unit {

    /**
     * 重新请求游戏圈数据
     */
    override fun invoke() {
        fragment.viewModel.fetchPrireNixDetail(
            fragment.getAndroidGameId(),
            fragment.getCircleId(),
            fragment.args.blockId,
            true
        )
    }
}
