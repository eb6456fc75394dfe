/*
 * Handles the result of a game detail fetch for the archive home tab. A null result shows a
 * failure toast. Otherwise, once the view lifecycle is created, it binds the build button to open
 * the game and, unless locked, may start a download. The compatibility check runs on the IO
 * dispatcher and the download is started back on Main.
 */
package archived

import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.archived.ArchivedHomeTabFragment
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.showToastRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameDetailResultHandler(
    private val fragment: ArchivedHomeTabFragment
) : (MetaAppInfoEntity?) -> Unit {

    override fun invoke(metaAppInfo: MetaAppInfoEntity?) {
        if (metaAppInfo == null) {
            fragment.showToastRes(R.string.fetch_game_detail_failed)
            return
        }

        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The click listener is bound before the lock check, so the button works even when the
            // automatic download is skipped.
            fragment.binding.flBuild.setClickListener(OpenGameClickListener(fragment, metaAppInfo))

            // No automatic download while the lock is on
            val locked = fragment.archivedInteractorLazy.value.lockStateLive.value ?: false
            if (locked) return@launchWhenCreated

            // The boolean from checkAppCompatibility decides whether the download starts without a
            // user tap.
            val autoDownload = withContext(Dispatchers.IO) {
                fragment.checkAppCompatibility(metaAppInfo)
            }

            if (autoDownload) {
                // The flag is set before startDownload is called, so it is already true when the
                // download begins.
                fragment.archiveInteractor.isAutoDownloading = true

                withContext(Dispatchers.Main) {
                    val resId = ArchivedBaseFragment.buildResIdBean(metaAppInfo.id)
                    fragment.downloadInteractor.startDownload(metaAppInfo, resId = resId)
                }
            }
        }
    }
}
