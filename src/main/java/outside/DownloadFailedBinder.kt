/*
 * Binds the download-failed card into a floating view and wires its two buttons. Closing records
 * an analytics event, dismisses the failed card and shows the downloading card again. The retry
 * button runs the failed-guide coroutine in the manager's scope. Both icons come from the entity's
 * icon URL, small at 8 dp corners and large at 16 dp.
 */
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
import app.viewbinding.GameItemBinding4 as GameItemBinding
import floatwindow2.FloatViewRegistry
import kotlinx.coroutines.launch
import ad.overlay.FloatViewInvoker

/**
 * 下载失败显示
 */
class DownloadFailedBinder(
    private val entity: MetaAppInfoEntity,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val binding = GameItemBinding.bind(view.findViewById(R.id.root))
        binding.ivClose.setOnClickListener {
            EventTracker.trackWithPairs(EventCatalog.FAILED_FLOAT_CLOSE_CLICK, "source" to "2")
            FloatViewRegistry.dismiss("GUIDE_FAILED", false)
            OutsideFloatingManager.showDownloadingState(binding.tvProgress.text.toString(), entity)
            OutsideFloatingManager.updateProgressText(entity, binding.tvProgress.text.toString())
            // Runs after the state and text updates, so the card reappears with the values passed
            // above.
            FloatViewRegistry.updateVisibility("DOWNLOADING", true, true)
        }
        Glide.with(OutsideFloatingManager.context)
            .load(entity.iconUrl)
            .centerCrop()
            .transform(RoundedCorners(8.dp))
            .into(binding.ivGameIcon)
        binding.tvInstall.setClickListener {
            // Launched in the manager's scope rather than the view's, so the guide keeps running
            // after this float is dismissed.
            OutsideFloatingManager.scope.launch {
                failedGuideCoroutine(entity)
            }
        }
        Glide.with(OutsideFloatingManager.context)
            .load(entity.iconUrl)
            .centerCrop()
            .transform(RoundedCorners(16.dp))
            .into(binding.ivBigIcon)
        binding.ivTag.setImageResource(R.drawable.icon_error)
        binding.tvProgress.setText(R.string.download_failed)
        binding.tvTitle.setText(R.string.download_failed2)
        binding.tvInstall.setText(R.string.download_again)
    }
}
