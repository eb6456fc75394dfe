/*
 * Routes clicks inside a card's game list. A subscribe-button click on a game that is neither
 * online nor subscribed subscribes it, or opens login for a guest user. Every other click opens
 * the game through ChoiceGameNavigator.
 */
package choice

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.util.extension.setResultListenerFromActivity
import app.pandora.AppHelper
import app.navigation.LoginNav
import app.choice.tab.ChoiceGameNavigator

/**
 * 点击游戏项目的回调。
 */
class GameItemClickHandler(
    private val fragment: ChoiceHomeFragment
) : Function3<View, ChoiceCardInfo, Int, Unit> {
    override fun invoke(view: View, cardInfoItem: ChoiceCardInfo, pos: Int) {
        // A position past the list end, or a null game list, yields null, and the click is then
        // ignored.
        val gameInfo = cardInfoItem.gameList?.getOrNull(pos)
        if (gameInfo != null) {
            if (view.id == R.id.tv_game_subscribe &&
                !gameInfo.isGameOnline() &&
                !gameInfo.isGameSubscribed()
            ) {
                // The subscribe event is recorded before the guest check, so clicks from guests
                // are tracked too.
                AppHelper.trackSubscribeEvent(
                    "推荐列表", gameInfo.id,
                    gameInfo.displayName ?: "", true
                )
                // 点击预约
                if (!fragment.gameInteractor.isGuestUser()) {
                    fragment.viewModel.subscribeGame(
                        gameId = gameInfo.id,
                        cardId = cardInfoItem.cardId,
                    )
                } else {
                    LoginNav.openLogin(fragment)
                }
            } else {
                // 点击游戏项目跳转详情
                if (!gameInfo.isGameOnline()) {
                    // 注册游戏预约状态同步监听
                    fragment.setResultListenerFromActivity(
                        requestKey = "key_game_subscribe_status",
                        lifecycleOwner = fragment,
                        listener = SubscribeResultCallback(fragment, cardInfoItem)
                    )
                }
                // For a game that is not yet online, the status listener above is registered
                // before this call, scoped to the fragment's lifecycle.
                ChoiceGameNavigator.onChoiceGameClick(
                    fragment, cardInfoItem, gameInfo,
                    "推荐页面",
                    1, pos
                )
            }
        }
    }
}
