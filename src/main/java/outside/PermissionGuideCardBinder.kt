/*
 * Binds the permission guide card. It loads and plays a remote Lottie animation, shows the given
 * progress text, the rounded game icon and a remote background image, and sets a close listener.
 * Its open-permission button logs a click, calls openPermissionSetting with the game info and the
 * shown progress text, then hides GUIDE_PERMISSION.
 */
package outside

import android.view.View
import ad.overlay.FloatViewInvoker
import app.analytics.EventCatalog
import app.analytics.EventTracker
import floatwindow2.FloatViewRegistry
import app.mgs.GuideClickListener
import app.viewbinding.PermissionProgressBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.loadAnimationUrl
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class PermissionGuideCardBinder(
    private val info: MetaAppInfoEntity,
    private val progress: String,
) : FloatViewInvoker {
    override fun bindView(view: View) {
        val viewBinding = PermissionProgressBinding.bind(view.findViewById(R.id.root))

        viewBinding.ivClose.setOnClickListener(GuideClickListener(1))

        viewBinding.lottie.loadAnimationUrl(
            "https://cdn.assets.example/online/ftJ3Q9qZmxv01697523993377.lottie"
        )
        // Playback starts as soon as the animation is loaded at bind time, with no user action
        // needed.
        viewBinding.lottie.playAnimation()

        viewBinding.tvOpenPermission.setClickListener {
            EventTracker.trackEvent(EventCatalog.OPEN_PERMISSION_CLICK)
            // tvProgress is read when the click happens, after bindView has set it to progress, so
            // it passes the displayed text rather than the constructor field.
            OutsideFloatingManager.openPermissionSetting(
                info,
                viewBinding.tvProgress.text.toString()
            )
            // GUIDE_PERMISSION is hidden only after openPermissionSetting returns.
            FloatViewRegistry.updateVisibility("GUIDE_PERMISSION", false)
        }

        viewBinding.tvProgress.text = progress

        Glide.with(OutsideFloatingManager.context)
            .load(info.iconUrl)
            .clone()
            .transform(RoundedCorners(kotlin.jvm.internal.AppHelpers.dpToPx(8)))
            .into(viewBinding.ivGameIcon)

        // The background image is loaded without the rounded-corner transform used for the icon.
        Glide.with(OutsideFloatingManager.context)
            .load("https://cdn.assets.example/online/BAh1q4uTqgWl1697526447092.png")
            .into(viewBinding.ivBg)
    }
}
