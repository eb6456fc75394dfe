/*
 * Handles the start button on a subscribe list. A game that is neither online nor subscribed gets
 * subscribed if the user is logged in, or the login screen opens otherwise. Any other game goes to
 * the normal start path.
 */
package app.talvolor

import android.view.View
import app.navigation.LoginNav
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import androidx.lifecycle.viewModelScope
import app.pandora.AppHelper
import kotlinx.coroutines.launch

class OnSubscribeStartClick(private val fragment: TalvoLorMoreFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_start) {
            // An out-of-range position returns without doing anything.
            val game = adapter.data.getOrNull(position) as ChoiceGameInfo? ?: return
            // The tracking event is sent before the subscribe call, which runs in the view model's
            // coroutine scope.
            if (!game.isGameOnline() && !game.isGameSubscribed()) {
                if (fragment.accountInteractor.isLoggedIn()) {
                    AppHelper.trackSubscribeEvent(
                        "预约榜单",
                        game.id,
                        game.displayName ?: "",
                        true,
                    )
                    fragment.viewModel.run { viewModelScope.launch { subscribeGame(game.id) } }
                } else {
                    LoginNav.openLogin(fragment)
                }
            } else {
                // Online or already subscribed games start like the other item start buttons, with
                // 2.
                fragment.onStartClick(game, position, 2)
            }
        }
    }
}
