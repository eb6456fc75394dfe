package ads

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ad.AdManager
import com.bumptech.glide.RequestManager

/**
 * The exit-game native ad of the floating exit panel: loaded at AdPreloader's position (12) and
 * drawn into the panel's views by NativeAdCallback; destroy releases the ad last shown.
 */
object FloatingAdHelper {

    private const val POS_EXIT_GAME = 12

    private const val LOAD_TIMEOUT = 60_000L

    fun showAd(
        activity: FragmentActivity,
        container: FrameLayout?,
        clickViews: List<View?>,
        showViews: Map<String, View?>,
        requestManager: RequestManager,
    ) {
        val callback = NativeAdCallback(
            activity,
            container,
            requestManager,
            clickViews.filterNotNull().toMutableList(),
            showViews
        )
        AdManager.loadCustomNativeAd(POS_EXIT_GAME, callback, LOAD_TIMEOUT, activity)
    }

    fun destroy() {
        AdPreloader.currentAd?.destroy()
        AdPreloader.currentAd = null
    }
}
