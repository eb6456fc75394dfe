/*
 * Routes game-list item events from the subscribe tab to tracking and to the fragment. A row click
 * is tracked and then reported as a subscribe report, a subscribe button tap goes to the
 * fragment's subscribe handler, and an item being shown is only tracked.
 */
package app.choice

import android.view.View
import app.core.SubscribeTracker
import app.listener.OnGameItemListener
import com.meta.box.data.model.choice.ChoiceGameInfo

class GameItemClickListener(private val fragment: SubscribeTabFragment) : OnGameItemListener {

    override fun onItemClick(info: ChoiceGameInfo?) {
        // The click is tracked before it is reported; a null info is tracked only.
        SubscribeTracker.trackItemClick(1, info)
        this.fragment.reportSubscribe(info ?: return, false)
    }

    override fun onSubscribeClick(view: View, info: ChoiceGameInfo?) {
        // A null info does nothing at all here, not even tracking.
        this.fragment.onGameSubscribeClick(info ?: return, false)
    }

    override fun onItemShow(gameInfo: ChoiceGameInfo) {
        SubscribeTracker.trackItemShow(8113, gameInfo.id, null, 12)
    }
}
