/*
 * Shows a two-item list dialog for the detail page's more button and logs that it was shown. The
 * first item opens the feedback screen with the game's id and name; the second opens the
 * related-info screen with version, developer and id. Items are matched by their exact title text,
 * so the titles set here and the texts checked below must stay identical.
 */
package app.gamedetail2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dialog2.SimpleListDialog
import com.meta.box.R
import com.meta.box.ui.detail.origin.GameDetailFragment
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

class MoreButtonClickAction(
    private val detailFragment: GameDetailFragment
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        SimpleListDialog().apply {
            setItemTitles("反馈与投诉", "查看相关信息")
            onItemSelected = { data ->
                if (data?.text == "反馈与投诉") {
                    val detail = detailFragment.viewModel.appInfo.value
                    val gameInfo = detail?.second
                    // When app info is not loaded yet, the id and name fall back to the navigation
                    // arguments.
                    val gameId = gameInfo?.id ?: detailFragment.args.gId
                    val gameName = gameInfo?.displayName ?: detailFragment.args.displayName
                    detailFragment.findNavController().navigate(
                        R.id.feedback,
                        bundleOf(
                            "source" to "1",
                            "gameId" to gameId.toString(),
                            "gameName" to gameName
                        )
                    )
                    EventTracker.trackWithBuilder(EventCatalog.FEEDBACK_CLICK, ReportTypeInitializer)
                } else if (data?.text == "查看相关信息") {
                    val detail = detailFragment.viewModel.appInfo.value
                    // Unlike feedback, related info needs loaded game data; without it the tap
                    // does nothing.
                    detail?.second?.apply {
                        detailFragment.findNavController().navigate(
                            R.id.relevantInfoFragment,
                            bundleOf(
                                "version" to appVersionName,
                                "developer" to (manufacturer ?: "来自互联网"),
                                "gameId" to id
                            )
                        )
                    }
                }
            }
        }.show(detailFragment.childFragmentManager, "more")
        
        // The show event is logged with type "1" right after show is called, not when an item is
        // picked.
        EventTracker.trackWithBuilder<String>(EventCatalog.FEEDBACK_SHOW, TypeOneEventParams)
    }
}
