package app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.editor.MainViewModel
import androidx.lifecycle.Observer
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * Gets each game whose download has finished; when it is among the played games, the downloaded
 * guide points at it.
 */
class DownloadDialogHandler(private val fragment: HomeFragment) : Observer<MetaAppInfoEntity> {
    override fun onChanged(infoEntity: MetaAppInfoEntity) {

        val listener = fragment.adapter
        val itemIterator: Iterator<MyPlayedGame> = listener.data.iterator()
        var legacyInfoObserver: Int = 0
        // Finds the index of the first played game whose gameId equals the installed id, or -1 if
        // there is none.
        while (true) {
            if (itemIterator.hasNext()) {
                if (itemIterator.next().gameId == infoEntity.id) {
                    break
                } else {
                    legacyInfoObserver = legacyInfoObserver + 1
                }
            } else {
                legacyInfoObserver = -1
                break
            }
        }
        if (legacyInfoObserver != -1) {
            var owner: LifecycleOwner? = fragment.viewLifecycleOwnerLiveData.value
            // With no current view, the guide is skipped.
            if (owner != null) {
                val listener = fragment.adapter
                val info: MyPlayedGame = listener.getItem(legacyInfoObserver) as MyPlayedGame
                // Shows at most one guide per 2000 ms, never twice in a row for the same gameId
                // (kept in endTime), and only while isFirstLoad holds.
                if (System.currentTimeMillis() - fragment.startTime >= 2000L && fragment.endTime != info.gameId && fragment.parentalViewModel.isFirst) {
                    fragment.startTime = System.currentTimeMillis()
                    fragment.endTime = info.gameId
                    // The guide runs once the view is resumed.
                    owner.lifecycleScope.launchWhenResumed { fragment.DownloadedGuideContinuation(info) }
                }
            }
        }
    }
}
