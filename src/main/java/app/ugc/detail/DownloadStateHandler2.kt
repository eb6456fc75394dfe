/*
 * Reacts to a pair whose second element says whether the engine is downloaded. When it is, the
 * start button shows the enter-map text, the map enter event is reported if a download was in
 * progress, and a pending game is started. Otherwise the button shows the download-engine text at
 * zero progress.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader

/**
 * Handles download state changes: updates the start button and reports the map enter event.
 */
class DownloadStateHandler2(
    private val fragment: UgcDetailFragmentV2,
) : Function1<Pair<*, *>, Unit> {
    override fun invoke(downloadState: Pair<*, *>) {
        // The first element is ignored, and the second must be a Boolean or the cast throws.
        val isDownloaded = downloadState.second as Boolean
        if (isDownloaded) {
            if (fragment.hasDownloadProgress) {
                // Clearing the flag before tracking means a repeated downloaded state reports no
                // second event.
                fragment.hasDownloadProgress = false
                EventTracker.trackWithPairs(EventCatalog.MAP_ENTER_EVENT, Pair("mwid", MetaVerseLoader.id))
            }
            fragment.binding.dpb.setState(0)
            fragment.binding.dpb.setTextAndIcon(R.drawable.icon_game_detail_start, fragment.getString(R.string.ugc_detail_enter_map))
            // Start game if click action was pending
            if (fragment.needStartGame && fragment.viewModel.detailData.value != null) {
                // Clearing the flag before startGame keeps a later downloaded state from starting
                // the game again.
                fragment.needStartGame = false
                fragment.startGame()
            }
        } else {
            fragment.binding.dpb.setState(6)
            fragment.binding.dpb.setCurrentText(fragment.getString(R.string.ugc_detail_download_engine))
            fragment.binding.dpb.setTargetProgress(0f)
        }
        // This runs in both branches, so progress always ends at zero.
        fragment.updateDownloadProgress(0f)
    }
}
