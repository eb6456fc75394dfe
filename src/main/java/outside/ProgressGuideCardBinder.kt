/*
 * Binds a download progress card that leads into a guide. It sets the progress text and icon and
 * routes background taps through BackgroundTipsClickAction. The guide is shown on a root tap, and
 * also on its own three seconds after binding, both in coroutines on OutsideFloatingManager.scope.
 * Each path calls showGuide and, 100 ms later, makes DOWNLOADING_GUIDE visible.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import floatwindow2.FloatViewRegistry
import app.viewbinding.GameProgressBinding2
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProgressGuideCardBinder(
    private val info: MetaAppInfoEntity,
    private val progress: String,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = GameProgressBinding2.bind(view.findViewById(R.id.root))

        viewBinding.progressText.text = progress

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.gameIconImage)

        viewBinding.ivGameBg.setClickListener(BackgroundTipsClickAction)

        viewBinding.root.setClickListener {
            OutsideFloatingManager.scope.launch {
                OutsideFloatingManager.showGuide(progress, info)
                // The 100 ms pause separates the showGuide call from making DOWNLOADING_GUIDE
                // visible.
                delay(100L)
                FloatViewRegistry.updateVisibility("DOWNLOADING_GUIDE", true)
            }
        }

        // This launch runs once per bind, whether or not the root has been tapped, firing 3000 ms
        // after bindView.
        OutsideFloatingManager.scope.launch {
            delay(3000L)
            OutsideFloatingManager.showGuide(progress, info)
            delay(100L)
            FloatViewRegistry.updateVisibility("DOWNLOADING_GUIDE", true)
        }
    }
}
