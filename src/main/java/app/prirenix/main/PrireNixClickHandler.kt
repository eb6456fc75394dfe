/*
 * Handles a click on the circle's game button by passing the current downloadButtonUIState to
 * SubscribeLoginHelper.handleSubscribeState with the game-circle source type.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.ui.community.main.PrireNixMainFragment
import app.choice.tab.CircleSourceType
import app.subscribe2.SubscribeLoginHelper

/**
 * 游戏圈点击处理
 *
 * 当前游戏状态存在时，交给 handleSubscribeState 处理订阅/下载逻辑。
 */
class PrireNixClickHandler(
    private val fragment: PrireNixMainFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        val state = fragment.viewModel.downloadButtonUIState.value

        // A click before any state has arrived does nothing. When handling finishes,
        // SubscribeStatusHandler receives the same state read here.
        if (state != null) {
            SubscribeLoginHelper.handleSubscribeState(
                fragment = fragment,
                state = state,
                sourceType = CircleSourceType.GAME_CIRCLE,
                extra = null,
                onFinish = SubscribeStatusHandler(state, fragment)
            )
        }
    }
}
