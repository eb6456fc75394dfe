/*
 * Updates the download button from a state pair whose second value must be a Boolean. True shows
 * the enter-map state, logs the map-show event once per started download, and may open the editor.
 * False shows the download-engine state at zero progress. Either way, the download progress is
 * reset to 0.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.lifecycle5.MetaVerseLoader

class DownloadStateHandler(private val fragment: UgcDetailFragment) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        val isDownloaded = pair.second as Boolean
        if (isDownloaded) {
            if (fragment.downloadStarted) {
                fragment.downloadStarted = false
                EventTracker.trackWithPairs(EventCatalog.ENTER_MAP_SHOW, *arrayOf(Pair("mwid", MetaVerseLoader.id)))
            }
            fragment.binding.dpb.setState(0)
            fragment.binding.dpb.setTextAndIcon(R.drawable.icon_game_detail_start, fragment.getString(R.string.ugc_detail_enter_map))
            // The editor opens only once detail data exists; until then needStartGame stays set,
            // so a later true state can open it.
            if (fragment.needStartGame && fragment.getViewModel().detailLiveData.value != null) {
                fragment.needStartGame = false
                UgcDetailFragment.openEditor(fragment)
            }
        } else {
            fragment.binding.dpb.setState(6)
            fragment.binding.dpb.setCurrentText(fragment.getString(R.string.ugc_detail_download_engine))
            fragment.binding.dpb.setTargetProgress(0.0f)
        }
        fragment.updateDownloadProgress(0.0f)
    }
}
