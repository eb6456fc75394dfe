/*
 * Reads screen and navigation-bar measurements from Android resources and the default display. The
 * plain helpers read the Context's resource DisplayMetrics, while the real-size helpers ask the
 * WindowManager's default display for getRealMetrics and fall back to the plain width or to null
 * when that fails. Navigation-bar height combines a brand-dependent global setting with the
 * visibility of the window's navigation bar background view, and takes its value from the system
 * dimension resource.
 */
package app.util6

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

object DisplayUtil2 {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (dp * getDisplayMetrics(context).density + 0.5f).toInt()
    }

    @JvmStatic
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        return context.resources.displayMetrics
    }

    @JvmStatic
    fun getNavigationBarHeightRes(context: Context):Int{
        // Looks up the framework's own navigation_bar_height dimension by name; getIdentifier
        // returns 0 when it is absent, and the method then returns 0.
        val resourceId= context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if(resourceId>0)  context.resources.getDimensionPixelSize(resourceId)
        else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        // Never reassigned, so the final return yields 0 whenever neither branch below finds a
        // height.
        var result = 0
        // Settings.Global key to read; the brand checks below may swap it before the lookup: one
        // check keeps this key, one switches to force_fsg_nav_bar, and the remaining pair switches
        // to navigation_gesture_on.
        var config = "navigationbar_is_min"
        if (!TextUtils.isEmpty(Build.BRAND)) {
            if (Build.BRAND.contains("", ignoreCase = true)) {
            } else if (Build.BRAND.contains("", ignoreCase = true))
                config = "force_fsg_nav_bar"
            else if (Build.BRAND.contains("VIVO", ignoreCase = true)
                || Build.BRAND.contains("OPPO", ignoreCase = true)
            ) {
                config = "navigation_gesture_on"
            }
        }
        // A missing key reads as the default 0, which sends control to the view check in the else
        // branch.
        val hasNav = Settings.Global.getInt(activity.contentResolver, config, 0)
        // With a nonzero setting, a height is returned only when the brand check also passes;
        // otherwise control falls through to the final return.
        if (hasNav != 0) {
            if (Build.BRAND.contains("", ignoreCase = true))
                return getNavigationBarHeightRes(activity)
        } else {
            val id: Int = android.R.id.navigationBarBackground
            //判断是否存在虚拟按键，如果背景为空，不去显示高度
            val navigationBarBackground: View? = activity.findViewById(id)
            if (navigationBarBackground != null && (navigationBarBackground.visibility == View.VISIBLE)) {
                return getNavigationBarHeightRes(activity)
            }
        }
        return result;
    }

    @JvmStatic
    fun getRealScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.getDefaultDisplay()

        var mRealSizeMetrics: DisplayMetrics? = null

        if (defaultDisplay != null) {
            //new pleasant way to get real metrics
            try {
                val metrics = DisplayMetrics()
                // getRealMetrics fills in the full physical size, including areas taken by system
                // bars, unlike the resource metrics used by getScreenWidth.
                defaultDisplay.getRealMetrics(metrics)
                mRealSizeMetrics = metrics
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A null display or a thrown exception leaves the metrics null, so the width falls back to
        // the resource display metrics.
        if (mRealSizeMetrics == null) {
            return getScreenWidth(context)
        } else {
            return mRealSizeMetrics.widthPixels
        }
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int {
        // Unlike the real-size helpers, this height comes from resource display metrics and can
        // leave out system decoration areas.
        return getDisplayMetrics(context).heightPixels
    }

    @JvmStatic
    fun getRealScreenSize(context: Context): IntArray? {
        var mRealSizeMetrics: DisplayMetrics? = null
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.getDefaultDisplay()
        if (defaultDisplay != null) {
            //new pleasant way to get real metrics
            try {
                // The object is assigned before getRealMetrics, so the catch must reset it to null
                // to keep a half-read result from being returned.
                mRealSizeMetrics = DisplayMetrics()
                defaultDisplay.getRealMetrics(mRealSizeMetrics)
            } catch (e: Exception) {
                e.printStackTrace()
                mRealSizeMetrics = null
            }
        }
        // Width is at index 0 and height at index 1; there is no fallback to the resource metrics,
        // unlike getRealScreenWidth.
        return if (mRealSizeMetrics == null) null else intArrayOf(
            mRealSizeMetrics.widthPixels,
            mRealSizeMetrics.heightPixels
        )
    }

    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        return getDisplayMetrics(context).widthPixels

    }
    /** A tablet: the screen is of the large size class or bigger. */
    @JvmStatic
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    @JvmStatic
    fun isLandscape(context: Context):Boolean{
        // Compares real width to real height, so a square screen counts as portrait and an
        // unavailable real size gives false; 2400x1080 gives true.
        getRealScreenSize(context)?.let { return it[0]> it[1] }
        return false
    }
}
