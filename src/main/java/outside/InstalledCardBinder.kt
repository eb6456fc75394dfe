/*
 * Binds the install-finished card: a rounded game icon, the finished text, an
 * OpenPackageClickListener on the background, InstallClickListener(2) on the close button, and a
 * long press that logs an event and toggles the close button's visibility.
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
import conversation.InstallClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class InstalledCardBinder(
    private val info: MetaAppInfoEntity,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = GameProgressBinding.bind(view.findViewById(R.id.root))

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.ivGameIcon)

        viewBinding.ivGameBg.setClickListener(OpenPackageClickListener(info))

        viewBinding.tvProgress.setText(R.string.outside_installing_finished)

        viewBinding.ivClose.setOnClickListener(InstallClickListener(2))

        // The logged is_show_close value is true when ivClose is GONE, and the same test is the
        // new visibility, so each press flips it. For example, GONE logs "true" and shows the
        // button, while VISIBLE logs "false" and hides it.
        viewBinding.ivGameBg.setOnLongClickListener {
            EventTracker.trackWithPairs(
                EventCatalog.CARD_CLOSE_LONG_CLICK,
                "is_show_close" to (viewBinding.ivClose.visibility == View.GONE).toString()
            )
            viewBinding.ivClose.setVisibilityAnimatedPartial(
                viewBinding.ivClose.visibility == View.GONE
            )
            // Returning true consumes the long press, so the background click does not also fire.
            true
        }
    }
}
