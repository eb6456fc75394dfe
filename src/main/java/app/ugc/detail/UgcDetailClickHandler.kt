/*
 * Click handler on the ugc detail screen that branches on the download progress view's state: it
 * either reloads the ugc detail with needStartGame set, or logs a detail click with the navigation
 * source fields and calls startGame at once.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailClickHandler(private val fragment: UgcDetailFragmentV2) : Function1<View, Unit> {

    override fun invoke(it: View) {
        if (!fragment.hasView()) return
        val downloadProgress = fragment.binding.downloadProgress
        // In state 6 startGame is not called here; the detail is reloaded with the args' ugcId and
        // parentId after logging the mwid.
        if (downloadProgress.state == 6) {
            val mwtGameId = MetaVerseLoader.id
            EventTracker.trackWithPairs(
                EventCatalog.UGC_PLAY_MWID_CLICK,
                "mwid" to mwtGameId,
            )
            fragment.needStartGame = true
            fragment.viewModel.loadUgcDetail(fragment.args.ugcId, fragment.args.parentId.toString())
        } else {
            val args = fragment.args
            val navArgs = args.resIdBean
            // A null paramExtra is sent as an empty string.
            EventTracker.trackWithPairs(
                EventCatalog.UGC_DETAIL_CLICK,
                "ugcid" to fragment.getUgcId(),
                "parentid" to fragment.getParentId(),
                "show_categoryid" to navArgs.categoryID,
                "show_param1" to navArgs.param1,
                "show_param2" to navArgs.param2,
                "show_source" to navArgs.source,
                "show_paramextra" to (navArgs.paramExtra ?: ""),
            )

            fragment.startGame()
        }
    }

}
