/*
 * Shows a floating panel that tells the user how much storage an app install still needs. It also
 * decides when to resume a suspended caller with true. bindView fills in the shortfall text, the
 * animation and the icon, and wires the install and close buttons. Both buttons hide the panel and
 * pass the shared callback cb to OutsideFloatingManager.handleNoSpace. Depending on the result and
 * the free space measured again, cb resumes the continuation, shows the panel again with an
 * updated figure, or resumes and retries the install under the manager's lock.
 */
package outside

import android.app.Activity
import android.content.Intent
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.loadAnimationUrl
import com.meta.box.util.extension.setClickListener
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import ad.overlay.FloatViewInvoker
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util6.getInternalAvailableBytes
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.util6.ToastUtil2
import app.viewbinding.GameDownloadBinding
import java.io.File

/**
 * Opting in is needed because the continuation is resumed through tryResume and completeResume,
 * which are internal coroutines API.
 */
@OptIn(InternalCoroutinesApi::class)
class InstallGuideView(
    private val appInfo: MetaAppInfoEntity,
    private val apkFile: File,
    private val continuation: CancellableContinuation<Boolean>,
) : FloatViewInvoker {

    /**
     * The view must contain R.id.root, because the binding is built from that child and not from
     * the view itself.
     */
    override fun bindView(view: View) {
        val binding = GameDownloadBinding.bind(view.findViewById(R.id.root))
        binding.ivBigIcon.loadAnimationUrl("https://cdn.example/online/833tVC7fZjEl1697108359752.lottie")
        val entity = appInfo
        val apk = apkFile
        // Shared by the install and close buttons
        val cb: (Boolean) -> Unit = handleNoSpaceCallback@{ hasSpace: Boolean ->
            if (hasSpace) {
                FloatViewRegistry.updateVisibility("NO_SPACE", false, false)
                // With space reported available, the caller is resumed with true after a 500 ms
                // delay, on the manager's scope rather than on the click thread.
                OutsideFloatingManager.scope.launch {
                    delay(500L)
                    // tryResume returns a token only while the continuation is still active, so a
                    // later resume from another branch or click does nothing instead of throwing.
                    continuation.tryResume(true, null)?.let { continuation.completeResume(it) }
                }
            } else if (!OutsideFloatingManager.hasEnoughSpace(entity.fileSize)) {
                // The shortfall is the normalized size minus the free internal bytes, rounded up.
                // For example, 600 MB needed with 450 MB free shows 150 MB.
                binding.desc.text = binding.desc.text.toString().replace(
                    "**",
                    CommentUiHelper.formatSizeCeil(OutsideFloatingManager.normalizeSize(entity.fileSize) - getInternalAvailableBytes(
                        OutsideFloatingManager.context
                    ))
                )
                FloatViewRegistry.updateVisibility("NO_SPACE", true, true)
            } else {
                // Storage now has room even though the callback got false, so the caller is
                // resumed before the no-space state is cleared. The install retry then runs while
                // holding scopeHolder, which keeps it from overlapping other install or download
                // work.
                continuation.tryResume(true, null)?.let { continuation.completeResume(it) }
                OutsideFloatingManager.clearNoSpaceState()
                OutsideFloatingManager.scope.launch {
                    OutsideFloatingManager.scopeHolder.withLock {
                        OutsideFloatingManager.retryInstall(entity, apk)
                    }
                }
            }
        }
        // The main screen is only opened while the app is in the foreground; otherwise a toast is
        // shown instead. In both cases the space check is then run again through cb.
        val installClick = InstallClickListener@{ _: View ->
            EventTracker.trackEvent(EventCatalog.NO_SPACE_INSTALL_CLICK)
            FloatViewRegistry.updateVisibility("NO_SPACE", false, false)
            if (!OutsideFloatingManager.isForeground()) {
                ToastUtil2.showToastRes(R.string.outside_background_tips)
            } else {
                val ctx = OutsideFloatingManager.context
                val intent = Intent(ctx, MainActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
                    if (ctx !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("KEY_JUMP_ACTION", 23)
                }
                ctx.startActivity(intent)
            }
            OutsideFloatingManager.handleNoSpace(entity, cb)
        }
        binding.tvInstall.setClickListener(installClick)
        // Closing the panel does not cancel the waiting caller: it re-runs the same space check as
        // the install button.
        val closeClick = CloseClickListener@{ _: View ->
            EventTracker.trackWithPairs(
                EventCatalog.NO_SPACE_CLOSE_CLICK,
                "source" to 3.toString(),
            )
            FloatViewRegistry.updateVisibility("NO_SPACE", false, false)
            OutsideFloatingManager.handleNoSpace(entity, cb)
        }
        binding.ivClose.setClickListener(closeClick)

        // Fill the "**" placeholder with the space still needed
        binding.desc.text = binding.desc.text.toString().replace(
            "**",
            CommentUiHelper.formatSizeCeil(OutsideFloatingManager.normalizeSize(entity.fileSize) - getInternalAvailableBytes(
                OutsideFloatingManager.context
            ))
        )

        // The game icon is center-cropped with 8 dp rounded corners.
        Glide.with(OutsideFloatingManager.context)
            .load(entity.iconUrl)
            .centerCrop()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(binding.gameIcon)
    }
}
