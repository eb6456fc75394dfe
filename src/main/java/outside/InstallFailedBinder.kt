/*
 * Binds the install-failed card and reports the user's choice to a suspended caller through
 * resultChannel. Closing the card restores the downloading card and resumes the caller with true
 * 500 ms later. Reinstalling starts the install directly when there is enough space. When space is
 * short, it resumes the caller at once and launches a retry that waits on installSemaphore. Each
 * resume goes through tryResume, which returns null once the continuation has already resumed or
 * been cancelled, so the caller resumes at most once.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package outside

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.viewbinding.GameItemBinding4 as GameItemBinding
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.overlay.FloatViewInvoker
import java.io.File

/**
 * 安装失败后显示
 */
class InstallFailedBinder(
    private val entity: MetaAppInfoEntity,
    private val apkFile: File, // 本地apk文件
    private val resultChannel: CancellableContinuation<Boolean>,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val binding = GameItemBinding.bind(view.findViewById(R.id.root))
        binding.ivClose.setOnClickListener {
            EventTracker.trackWithPairs(EventCatalog.FAILED_FLOAT_CLOSE_CLICK, "source" to "6")
            OutsideFloatingManager.scope.launch {
                delay(500L)
                // completeResume is called only with the token that tryResume returned, so a
                // second resume, or one on a cancelled continuation, is skipped.
                resultChannel.tryResume(true, null)?.let(resultChannel::completeResume)
            }
            OutsideFloatingManager.showDownloadingState(binding.tvProgress.text.toString(), entity)
            OutsideFloatingManager.updateProgressText(entity, binding.tvProgress.text.toString())
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
            // 隐藏安装失败悬浮窗
            FloatViewRegistry.dismiss("INSTALLING_FAILED", false)
        }
        binding.ivTag.setImageResource(R.drawable.icon_error)
        // The description is hidden on this card, so only the title, progress text and button stay
        // visible.
        binding.tvDes.setVisibilityAnimatedPartial(false)
        binding.tvTitle.setText(R.string.outside_install_failed_title)
        binding.tvInstall.setText(R.string.outside_install_again)
        binding.tvProgress.setText(R.string.outside_installing_failed)
        Glide.with(OutsideFloatingManager.context)
            .load(entity.iconUrl)
            .centerCrop()
            .transform(RoundedCorners(8.dp))
            .into(binding.ivGameIcon)
        Glide.with(OutsideFloatingManager.context)
            .load(entity.iconUrl)
            .centerCrop()
            .transform(RoundedCorners(16.dp))
            .into(binding.ivBigIcon)
        binding.tvInstall.setClickListener {
            // With enough space the install starts directly; the dismissal below resumes the caller.
            // Otherwise the caller is resumed with true and a retry waits on installSemaphore.
            if (OutsideFloatingManager.hasEnoughSpace(entity.fileSize)) {
                OutsideFloatingManager.startInstall(entity, apkFile)
            } else {
                resultChannel.tryResume(true, null)?.let(resultChannel::completeResume)
                OutsideFloatingManager.scope.launch {
                    // The retry runs in the manager's scope and blocks on installSemaphore, so it
                    // starts only after any install in progress has released the lock.
                    InstallRetryCoroutine(entity, apkFile).run()
                }
            }
            // 隐藏安装失败悬浮窗
            FloatViewRegistry.dismiss("INSTALLING_FAILED", false)
        }
    }
}
