/*
 * Binds the download progress card with the given progress string, a rounded icon,
 * RetryClickListener on the background and DownloadClickListener(1) on the close button. A long
 * press logs an event and toggles the close button's visibility.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.GameProgressBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import conversation.DownloadClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ProgressCardBinder(
    private val info: MetaAppInfoEntity,
    private val progress: String,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = GameProgressBinding.bind(view.findViewById(R.id.root))

        // RetryClickListener receives the binding as well as the game info.
        viewBinding.ivGameBg.setClickListener(RetryClickListener(info, viewBinding))

        viewBinding.ivClose.setOnClickListener(DownloadClickListener(1))

        // is_show_close is true when ivClose is GONE, and that value is also the target
        // visibility, so each press flips it. For example, VISIBLE logs "false" and hides the
        // button.
        viewBinding.ivGameBg.setOnLongClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.CARD_CLOSE_LONG_CLICK,
                "is_show_close" to (viewBinding.ivClose.visibility == View.GONE).toString()
            )
            viewBinding.ivClose.setVisibilityAnimatedPartial(
                viewBinding.ivClose.visibility == View.GONE
            )
            // True consumes the long press, so the background click listener does not also run.
            true
        }

        // The progress string is shown exactly as passed in, with no formatting here.
        viewBinding.tvProgress.text = progress

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.ivGameIcon)
    }
}
