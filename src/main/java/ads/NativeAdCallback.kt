/*
 * Renders a preloaded native ad into caller-supplied views and keeps show counters. On load
 * success it pulls the ad from AdPreloader's shared source, records it as the current ad, and
 * fills the logo, icon, title and text. It then picks an image or the ad's own container by style
 * and registers clicks. Closing starts the next preload, so each load, show and close cycle
 * readies another ad.
 */
package ads

import app.ad.callback.AdLoadCallback
import adsdk.SingleTypeAdSource
import tellefen.NativeAdView
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.meta.box.function.pandora.PandoraToggle
import com.qq.e.ads.nativ.MediaView
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import timber.log.Timber

/**
 * 自定义渲染流程的回调
 */
class NativeAdCallback(
    activity: FragmentActivity,
    layout: FrameLayout?,
    private val imageLoader: RequestManager,
    private val clickableViews: MutableList<View>?,
    private val viewMap: Map<String, View?>,
) : AdLoadCallback {

    private val container: ViewGroup? = layout
    private val activity: Activity = activity

    override fun onLoadSuccess() {
        Timber.d("CustomNativeAdCallback-onLoadSuccess")
        val adCache: SingleTypeAdSource = AdPreloader.adCache
        // currentAd is overwritten even with null, so an empty pull clears the previous ad.
        val absConcreteAd = adCache.pullAd<NativeAdView>()
        AdPreloader.currentAd = absConcreteAd
        if(absConcreteAd == null){
            Timber.d("absMetaAd == null")
            return
        }

        container?.visibility  = View.VISIBLE

        // viewMap must hold all six keys mapped to views of exactly these types; a missing key or
        // a different type throws at the cast.
        val adTitleTxv: TextView = viewMap["KEY_AD_NAME"] as TextView
        val adContentTxv: TextView = viewMap["KEY_AD_DES"] as TextView
        val adIconIgv: ImageView = viewMap["KEY_AD_ICON"] as ImageView
        val adImageIgv: ImageView = viewMap["KEY_AD_IMAGE"] as ImageView
        val adVideoMow: MediaView = viewMap["KEY_AD_VIDEO"] as MediaView
        val adLogo: FrameLayout = viewMap["KEY_AD_LOGO"] as FrameLayout

        // Cleared first so that repeated loads into the same layout do not stack logo views.
        adLogo.removeAllViews()
        adLogo.addView(absConcreteAd.createIconView(activity))

        // The icon URL goes to the icon view and the description to the content text.
        val adPicUrl = absConcreteAd.iconUrl
        // Center-cropped and then rounded by 8 dp; the material image below uses the same
        // transform.
        val options: RequestBuilder<Drawable> =
            (imageLoader.load(adPicUrl).transform(
                MultiTransformation(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(8)))
            ) as RequestBuilder<Drawable>)
        options.into(adIconIgv)

        adTitleTxv.text = absConcreteAd.title
        adContentTxv.text = absConcreteAd.description

        Timber.d("getMaterialType() ${absConcreteAd.adStyle}")
        when (absConcreteAd.adStyle) {
            // Styles 1 and 2 show the first material's image, or hide both media views when there
            // are no materials.
            1, 2 -> {
                if (!absConcreteAd.materials.isNullOrEmpty()) {
                    adVideoMow.visibility = View.GONE
                    adImageIgv.visibility = View.VISIBLE
                    // adId holds the material's image URL (see the ad classes that fill materials).
                    Timber.d("adImageList ${absConcreteAd.materials!![0].adId}")
                    val options: RequestBuilder<Drawable> =
                        (imageLoader.load(absConcreteAd.materials!![0].adId).transform(
                            MultiTransformation(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(8)))
                        ) as RequestBuilder<Drawable>)
                    options.into(adImageIgv)
                } else {
                    adVideoMow.visibility = View.GONE
                    adImageIgv.visibility = View.GONE
                }
            }
            // Style 3 hides the image and puts the ad's container into the media view; other
            // styles leave both views as they were.
            3 -> {
                adImageIgv.visibility = View.GONE
                adVideoMow.visibility = View.VISIBLE
                adVideoMow.removeAllViews()
                absConcreteAd.adContainer?.let {
                    adVideoMow.addView(it)
                }
            }
            else -> {

            }
        }

        // The same list serves as both view-list arguments.
        absConcreteAd.registerViews(container, clickableViews, clickableViews)
    }

    override fun onShow() {
        Timber.d("CustomNativeAdCallback-onShow")
        // When this toggle is on, a show leaves all timestamps and counters untouched.
        if(PandoraToggle.adExitGameAdRecommendLimit){
            return
        }
        AdPreloader.service.adCounterStore.setAllAdIntervalTimestamp(System.currentTimeMillis())
        AdPreloader.service.adCounterStore.setGameExitAdLastTimeStamp(System.currentTimeMillis())
        // Read-then-write increments, so each show adds one to the total count and to the
        // exit-game count.
        AdPreloader.service.adCounterStore.setAdShowTotalCount(AdPreloader.service.adCounterStore.getAdShowTotalCount() + 1)
        AdPreloader.service.adCounterStore.setGameExitAdShowCount(AdPreloader.service.adCounterStore.getGameExitAdShowCount() + 1, false)
    }

    override fun onAdClick() {
        Timber.d("CustomNativeAdCallback-onShowClose")
    }

    override fun onAdClose() {
        Timber.d("CustomNativeAdCallback-onShowError")
        // Preloading again after close keeps an ad ready for the next exit, still subject to the
        // frequency check in preloadAd.
        AdPreloader.preloadAd(activity)
    }
}
