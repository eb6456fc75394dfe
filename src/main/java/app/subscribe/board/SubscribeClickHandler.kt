/*
 * Handles taps on a row's start button according to the game's state. An online or
 * already-subscribed game is tracked as a success and passed to the fragment's onSubscribedClick.
 * A logged-in user's other games are tracked and subscribed through the view model. A guest is
 * tracked as a failure with a not-logged-in reason and sent to login.
 */
package app.subscribe.board

import android.view.View
import app.core.SubscribeTracker
import app.navigation.LoginNav
import app.pandora.AppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo

class SubscribeClickHandler(
    private val fragment: HomeSubscribeBoardFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Taps on other child views of the row are ignored, and so is a position outside the
        // adapter data.
        if (view.id == R.id.tv_start) {
            val item = (adapter.data.getOrNull(position) as ChoiceGameInfo?)
            item?.apply {
                // The item's own state is checked first, so an online or subscribed game never
                // reaches the subscribe call.
                if (isGameOnline() || isGameSubscribed()) {
                    SubscribeTracker.trackSubscribe(
                        this, 8114, false,
                        "success", "1", null, fragment.tabInfo
                    )
                    fragment.onSubscribedClick(item)
                } else if (!fragment.accountInteractor.isGuestUser()) {
                    AppHelper.trackSubscribeEvent(
                        page = "首页预约榜单TAB", gameId = id,
                        gameName = displayName ?: "",
                        subscribeResult = true
                    )
                    fragment.viewModel.subscribeGameCoroutine(this)
                } else {
                    SubscribeTracker.trackSubscribe(
                        this, 8114, false,
                        "fail", "1", "未登录", fragment.tabInfo
                    )
                    LoginNav.openLogin(fragment)
                }
            }
        }
    }

}
