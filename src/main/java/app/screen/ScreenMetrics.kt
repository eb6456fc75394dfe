package app.screen

import android.content.res.Resources

/**
 * Screen size in pixels, read from the system display metrics. refresh() reads them again, so
 * a rotation or a resize is seen on the next call.
 */
object ScreenMetrics {

    var screenWidth: Int = 0
        private set

    var screenHeight: Int = 0
        private set

    fun refresh() {
        val metrics = Resources.getSystem().displayMetrics
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }
}
