/*
 * Routes a tap on a detail menu item by its text. The feedback item logs a click event and opens
 * the feedback screen with the game's id and name. The relevant-info item opens that screen with
 * version, developer and game id. Any other text, or null data, does nothing.
 */
package app.gamedetail.inout

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class FeedbackItemClickHandler(private val fragment: GameDetailInOutFragment) : (SimpleListData?) -> Unit {
    override fun invoke(data: SimpleListData?) = with(fragment) {
        val itemText = data?.text
        if (itemText == "反馈与投诉") {
            EventTracker.trackWithBuilder(EventCatalog.EVENT_FEEDBACK_CLICK, ReportTypeEventSender)
            val id = currentGameInfo().id
            val name = currentGameInfo().displayName
            // Here gameId is passed as a string, or null when the id is null, while the
            // relevant-info screen below receives it as a long.
            findNavController().navigate(R.id.feedback, bundleOf("source" to "1", "gameId" to id?.toString()).apply {
                putString("gameName", name)
            })
        } else if (itemText == "查看相关信息") {
            val gameInfo = currentGameInfo()
            findNavController().navigate(
                R.id.relevantInfoFragment, bundleOf(
                    "version" to currentGameInfo().appVersionRes,
                    "developer" to (currentGameInfo().manufacturer ?: "来自互联网"),
                ).apply {
                    putLong("gameId", currentGameInfo().id)
                }, null
            )
        }
    }
}
