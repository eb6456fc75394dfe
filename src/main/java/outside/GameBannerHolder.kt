/*
 * Binds the installing banner float view for one app. The app icon goes into two image views, and
 * an auto-rotating image carousel is filled from the manager's URL list. The close button swaps
 * this view for a small installing card on the right edge. That card is built only when overlay
 * permission is granted; otherwise closing just hides the large view. All images load through
 * Glide with the manager's shared context.
 */
package outside

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.common.SwipeDirection
import app.common.UsageScope
import app.viewbinding.GameBannerBinding
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import ad.overlay.FloatViewInvoker
import appstate.DomainCache
import floatwindow.FloatWindowManager
import floatwindow2.FloatViewRegistry
import permission.PermissionUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlin.Pair
import java.io.File
import com.meta.box.util.extension.dp

/**
 * banner holder
 */
class GameBannerHolder(private val appInfo: MetaAppInfoEntity, private val cacheFile: File) :
    FloatViewInvoker {

    override fun bindView(root: View) {
        // Binds to the view with id root found within the passed view, the passed view itself
        // included.
        val binding = GameBannerBinding.bind(root.findViewById(R.id.root))
        // 游戏图标
        Glide.with(OutsideFloatingManager.context).load(appInfo.iconUrl).centerCrop()
            .transform(RoundedCorners(dp(8)))
            .into(binding.gameIcon)
        Glide.with(OutsideFloatingManager.context).load(appInfo.iconUrl).centerCrop()
            .transform(RoundedCorners(dp(8)))
            .into(binding.gameTitleImage)
        binding.ivClose.setClickListener {
            EventTracker.trackWithPairs(EventCatalog.INSTALLING_CLOSE_CLICK, Pair("source", "5"))
            // 隐藏大悬浮窗，显示小悬浮窗
            FloatViewRegistry.updateVisibility("INSTALLING", false, false)

            if (PermissionUtils.hasOverlayPermission(OutsideFloatingManager.context)) {
                // The window wants an Activity where possible: the manager context if it is one,
                // else the cached activity reference, and the plain context only when that
                // reference is null or cleared.
                val mgr = FloatWindowManager(
                    OutsideFloatingManager.context.let { ctx ->
                        if (ctx is Activity) ctx else DomainCache.activityRef?.get()
                            ?: ctx
                    },
                ).apply {
                    // The small card reuses the downloading layout but is filled by
                    // InstallingCardBinder with InstallingTrackAction.
                    setLayout(
                        R.layout.float_outside_downloading,
                        InstallingCardBinder(appInfo, InstallingTrackAction)
                    )
                    config.apply {
                        // The INSTALLING_SMALL tag keeps this card apart from the INSTALLING view
                        // hidden above.
                        setFloatTag("INSTALLING_SMALL")
                        setSidePattern(SwipeDirection.RIGHT)
                    }
                    applyGravity(Gravity.RIGHT or Gravity.CENTER_VERTICAL)
                    config.setShowPattern(UsageScope.ALL_TIME)
                }
                mgr.show()
            }
        }
        // An empty list leaves the carousel with nothing to show and the indicator hidden.
        val urlList = OutsideFloatingManager.bannerUrls()
        val bannerAdapter = object : BannerImageAdapter<String>(urlList) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: String,
                position: Int,
                size: Int
            ) {
                val context = OutsideFloatingManager.context
                // Each page loads its URL with 16 dp corners, twice the icon rounding.
                Glide.with(context).load(data).centerCrop()
                    .transform(RoundedCorners(dp(16)))
                    .into(holder.imageView)
            }
        }
        // The carousel auto-advances every 3000 ms, so each image stays three seconds, with 6 dp
        // square indicator dots.
        binding.banner.setAdapter(bannerAdapter, true)
            .setIndicator(binding.indicator, false).setIndicatorWidth(dp(6), dp(6)).setIndicatorHeight(dp(6))
            .isAutoLoop(true).setLoopTime(3000)
            .setIndicatorSelectedColor(
                ContextCompat.getColor(
                    OutsideFloatingManager.context, R.color.color_ff7210
                )
            )
            .setIndicatorNormalColor(
                ContextCompat.getColor(
                    OutsideFloatingManager.context, R.color.color_EEEEEE
                )
            ).start()
        // Dots appear only for two or more images; with a single URL, size 1 fails the check and
        // the indicator hides.
        binding.indicator.setVisibilityAnimatedPartial(visible = urlList.size > 1)
    }
}
