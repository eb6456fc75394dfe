/*
 * Binds the download-success guide float view for one game. It loads the game icon into two views
 * with different corner radii and wires a close button and an install button. Both buttons hide
 * the GUIDE_SUCCESS view and can resume the continuation with true, which a suspended caller
 * awaits. The close path resumes after 500 ms, and the install path resumes only when space is
 * short. tryResume guards each call, so only the first resume takes effect.
 */
@file:OptIn(InternalCoroutinesApi::class)

package outside

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import ad.overlay.FloatViewInvoker
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.viewbinding.GameItemBinding4
import java.io.File

class SuccessGuideViewBinder(
    val entity: MetaAppInfoEntity,
    val file: File,
    val continuation: CancellableContinuation<Boolean>
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val binding = view.findViewById<View>(R.id.root).let {
            GameItemBinding4.bind(it)
        }
        binding.ivClose.setOnClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.GUIDE_SUCCESS_CLICK,
                "source" to "4"
            )
            FloatViewRegistry.updateVisibility("GUIDE_SUCCESS", false, false)
            OutsideFloatingManager.scope.launch {
                delay(500L)
                continuation.tryResume(true, null)?.let(continuation::completeResume)
            }
        }
        Glide.with(OutsideFloatingManager.context).load(entity.iconUrl).centerCrop().transform(
            RoundedCorners(
                dp(8),
            )
        ).into(binding.ivGameIcon)
        Glide.with(OutsideFloatingManager.context).load(entity.iconUrl).centerCrop().transform(
            RoundedCorners(
                dp(16),
            )
        ).into(binding.ivBigIcon)
        binding.tvInstall.setClickListener {
            EventTracker.trackEvent(EventCatalog.GUIDE_INSTALL_CLICK)
            // With enough space for fileSize, the install starts directly and this handler leaves
            // the continuation alone. Otherwise installFile runs under installMutex, so installs
            // run one at a time, and the continuation is resumed at once without waiting for the
            // install.
            if (OutsideFloatingManager.hasEnoughSpace(entity.fileSize)) {
                OutsideFloatingManager.startInstall(entity, file)
            } else {
                OutsideFloatingManager.scope.launch {
                    OutsideFloatingManager.installMutex.withLock {
                        OutsideFloatingManager.installFile(entity, file)
                    }
                }
                continuation.tryResume(true, null)?.let(continuation::completeResume)
            }
            FloatViewRegistry.updateVisibility("GUIDE_SUCCESS", false, false)
        }
    }
}
