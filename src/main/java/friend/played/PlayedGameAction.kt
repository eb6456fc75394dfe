/*
 * Handles a tap on a played game. On the home list it logs send and expose events and shows the
 * game through the fragment's join helper. On the friend list it opens a conversation with that
 * friend, carrying the game. Any other showType does nothing.
 */
package friend.played

import androidx.core.view.WindowInsetsControllerCompat
import android.view.ViewGroup
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import com.meta.box.data.model.home.friend.FriendPlayedGame

class PlayedGameAction(
    private val showType: String,
    private val view: FriendPlayedGameView,
) : (FriendPlayedGame) -> Unit {

    override fun invoke(p1: FriendPlayedGame) {
        if (showType == "show_type_home") {
            EventTracker.trackWithBuilder(
                EventCatalog.PLAYED_GAME_SEND,
                GameSendLogger(p1)
            )
            EventTracker.trackWithBuilder(
                EventCatalog.PLAYED_GAME_EXPOSE,
                PlayedGameEventParams(p1)
            )
            // Bind the join helper to the hosting fragment before showing the game
            val value = view.joinHelper
            value.parentFragment = view.fragment
            value.fragmentManager = view.fragment.childFragmentManager
            // The helper's observer is added to the fragment's lifecycle on every home-list tap.
            view.fragment.lifecycle.addObserver(value.observer.value)
            value.decorView = view.fragment.requireActivity().window.decorView as ViewGroup
            value.hostActivity = view.fragment.requireActivity()
            // The controller is built from the activity window and the decor view assigned just
            // above, so both refer to the same window.
            value.windowInsetsControllerCompat = WindowInsetsControllerCompat(
                view.fragment.requireActivity().window,
                value.decorView
            )
            value.context = value.hostActivity
            value.visible.set(true)
            value.attach(view.fragment.requireActivity())
            value.show(p1)
        } else if (showType == "show_type_friend") {
            // Friend mode skips analytics and passes the friend's uuid and name together with the
            // game converted by toPlayedGame.
            FriendNavigator.navigateToConversation(
                fragment = view.fragment,
                otherUid = p1.uuid,
                title = p1.name,
                playedGame = p1.toPlayedGame()
            )
        }
    }
}
