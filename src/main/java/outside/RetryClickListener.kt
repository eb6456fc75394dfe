/*
 * Handles taps on the download-progress panel, working out the current state from the progress
 * label's text. A "download failed" label retries the download. An "installing failed" label looks
 * up the APK file again and reinstalls it. Both of those run on the manager's scope while holding
 * scopeHolder. Any other label opens the outside screen, but only while the app is in the
 * foreground.
 */
package outside

import android.view.View
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import app.util6.ToastUtil2
import app.viewbinding.GameProgressBinding

class RetryClickListener(
    private val appInfo: MetaAppInfoEntity,
    private val binding: GameProgressBinding,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A pending entity held by the manager takes precedence over the entity this listener was
        // built with.
        val pending = OutsideFloatingManager.pendingEntity
        val entity = pending ?: appInfo
        // The state is inferred only from an exact text match with the localized string, so the
        // label must be set from the same resource for this branch to run.
        if (binding.tvProgress.text.toString() == OutsideFloatingManager.context.getString(R.string.download_failed)) {
            OutsideFloatingManager.scope.launch {
                OutsideFloatingManager.scopeHolder.withLock {
                    OutsideFloatingManager.retryDownload(entity)
                }
            }
            return
        }
        if (binding.tvProgress.text.toString() == OutsideFloatingManager.context.getString(R.string.outside_installing_failed)) {
            OutsideFloatingManager.scope.launch {
                OutsideFloatingManager.scopeHolder.withLock {
                    val file = OutsideFloatingManager.downloadInteractor().getApkFile(entity)
                    OutsideFloatingManager.installApk(entity, file)
                }
            }
            return
        }
        if (!OutsideFloatingManager.isForeground()) {
            ToastUtil2.showToastRes(R.string.outside_background_tips)
            return
        }
        OutsideFloatingManager.openOutside()
    }
}
