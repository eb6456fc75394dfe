/*
 * Fills a low-disk-space card with the game icon, the disk-low text and three listeners. Tapping
 * the background hides the NO_SPACE_SMALL float view and then reports false through
 * finishedCallback. The close button hands that same callback to ClickHandler, and a long press
 * goes to CloseLongClickListener.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import floatwindow2.FloatViewRegistry
import app.ui.click.ClickHandler
import app.viewbinding.GameProgressBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class DiskLowCardBinder(
    private val info: MetaAppInfoEntity,
    private val finishedCallback: (Boolean) -> Unit,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = GameProgressBinding.bind(view.findViewById(R.id.root))

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.ivGameIcon)

        viewBinding.ivGameBg.setClickListener {
            // The float view is hidden before finishedCallback runs, so the callback sees
            // NO_SPACE_SMALL already hidden.
            FloatViewRegistry.updateVisibility("NO_SPACE_SMALL", false)
            finishedCallback(false)
        }

        viewBinding.tvProgress.setText(R.string.disk_low)

        viewBinding.ivClose.setOnClickListener(ClickHandler(finishedCallback, 10))

        // The long press listener gets the whole binding rather than just the close button.
        viewBinding.ivGameBg.setOnLongClickListener(CloseLongClickListener(viewBinding))
    }
}
