package app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.editor.MainViewModel
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.MetaAppInfoEntity
import java.io.File

class AppInstallListener(private val fragment: HomeFragment) : GameDownloaderInteractor.DownloadListener {
    override fun onSucceed(type: Int, infoEntity: MetaAppInfoEntity, apkFile: File) {
        super.onSucceed(type, infoEntity, apkFile)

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
                if (System.currentTimeMillis() - fragment.startTime >= 2000L && fragment.endTime != info.gameId && fragment.parentalViewModel.isFirstLoad) {
                    fragment.startTime = System.currentTimeMillis()
                    fragment.endTime = info.gameId
                    // The guide runs once the view is resumed.
                    owner.lifecycleScope.launchWhenResumed(DownloadedGuideContinuation(fragment, info))
                }
            }
        }
    }
}
