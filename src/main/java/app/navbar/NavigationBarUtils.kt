/*
 * Singleton of static helpers for views and screens. It gets the application context by
 * reflection, builds a braced result string, turns a view grey, and works out how tall the bottom
 * navigation bar really is on screen. It also starts sharing on the main thread and sends
 * game-circle tracking events. The mutable fromCode field is shared state: trackPrireNixEvent
 * reads it each time it builds an event.
 */
package app.navbar

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import app.util6.SimInfoHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import share.ImageShareLauncher
import app.share2.shareByScene
import java.lang.ref.WeakReference

object NavigationBarUtils : ImageShareLauncher {

    @JvmField
    var initialized = false
    /**
     * Read at call time as the "from" value of every game-circle event; defaults to "1".
     */
    @JvmField
    var fromCode = "1"

    // "from" of what is opened from a user homepage's comment list; fromCode stays "1" there.
    const val HOMEPAGE_COMMENT_CODE = "2"
    /**
     * Calls the static ActivityThread.currentApplication by reflection, so invoke gets a null
     * receiver. Any failure, including a null result failing the cast, is printed and gives null.
     */
    @JvmStatic
    fun currentApplicationContext(): Context? {
        var context: Context? = null
        try {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getMethod("currentApplication")
            val app = activityThread.invoke(null)
            context = (app as Application).applicationContext
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return context
    }
    @JvmField
    var pendingId: String? = null

    /**
     * The braces are literal. For example, (9000, "ok", "x") gives
     * "resultStatus={9000};memo={ok};result={x}".
     */
    @JvmStatic
    fun formatResultStatus(resultStatus: Int, memo: String, result: String): String {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}"
    }

    @JvmStatic
    fun setViewGrayscale(view: View) {
        // Any failure is swallowed, leaving the view unchanged.
        kotlin.runCatching {
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)//饱和度 0为灰色
            val filter = ColorMatrixColorFilter(colorMatrix)
            paint.colorFilter = filter
            // A hardware layer drawn with this paint applies the filter to everything the view
            // draws, including its children.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    /**
     * 底部虚拟导航栏
     * */
    @JvmStatic
    fun getNavigationBarInset(context: Context): Int {
        val navigationBarHeight: Int = getNavigationBarHeight(context)
        // The bar counts as present only if its height is non-zero and no vendor gesture setting
        // hides it. Those settings are HUAWEI's navigationbar_is_min, force_fsg_nav_bar on MIUI
        // (non-empty version property) and vivo's navigation_gesture_on; each must read 0, which
        // is also the default when unset.
        val hasNavigationBar = //当前是否有虚拟按键
            navigationBarHeight != 0 &&
                    (!Build.MANUFACTURER.contains("HUAWEI")
                            || Settings.Global.getInt(
                        context.contentResolver,
                        "navigationbar_is_min",
                        0
                    ) == 0) &&
                    (TextUtils.isEmpty(SimInfoHelper.getSystemProperty("ro.miui.ui.version.name")) //小米
                            || Settings.Global.getInt(
                        context.contentResolver,
                        "force_fsg_nav_bar",
                        0
                    ) == 0) &&
                    (!(Build.MANUFACTURER.contains("VIVO") || Build.MANUFACTURER.contains("vivo")) //vivo
                            || Settings.Secure.getInt(
                        context.contentResolver,
                        "navigation_gesture_on",
                        0
                    ) == 0) &&
                    run {
                        // Compares the full screen size with the size left to the app, to see
                        // whether the bar actually takes space.
                        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = wm.defaultDisplay
                        val realDisplayMetrics = DisplayMetrics()
                        display.getRealMetrics(realDisplayMetrics)
                        val realHeight = realDisplayMetrics.heightPixels
                        val realWidth = realDisplayMetrics.widthPixels
                        val displayMetrics = DisplayMetrics()
                        display.getMetrics(displayMetrics)
                        val displayHeight = displayMetrics.heightPixels
                        val displayWidth = displayMetrics.widthPixels
                        // The bar is treated as absent if it cannot fit in the gap or if no space
                        // is missing on either axis. Example: real height 2400, usable 2270, bar
                        // 130 gives 130+2270 = 2400, which is not greater, and the gap is 130 > 0,
                        // so the bar is present and the inset is 130. With usable 2400, 130+2400 >
                        // 2400, so the inset is 0.
                        !(getNavigationBarHeight(context) + displayHeight > realHeight
                                || realWidth - displayWidth <= 0 && realHeight - displayHeight <= 0)
                        //部分手机，如果虚拟键盘来隐藏，这里依旧显示
                    }

        return if (hasNavigationBar) getNavigationBarHeight(context) else 0
    }

    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        // getIdentifier returns 0 when the system has no such dimen, so the height is 0 and the
        // inset is 0.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else 0
    }

    override fun share(
        activity: Activity,
        scope: String?,
        description: String?,
        title: String?,
        url: String?,
        thumbnail: WeakReference<Bitmap>?,
        appId: String?,
        secret: String?,
        callback: ((Boolean, Any?) -> Unit)?
    ) {
        // Runs on the main dispatcher and returns at once. Only scope, title, description,
        // thumbnail and activity are passed on, with 0 as the third argument.
        GlobalScope.launch(Dispatchers.Main) {
            shareByScene(scope, title, 0, description, thumbnail, activity)
        }
    }

    /**
     * 游戏圈埋点
     * */
    @JvmStatic
    fun trackPrireNixEvent(
        source: String,
        resId: String,
        prireNixName: String?,
        blockId: String?,
        prireNixId: String?,
    ) {
        // The name and block id are added only when non-empty. The game-circle id is always put,
        // even when null.
        val map = kotlin.run {
            hashMapOf<String, String?>().also {
                it["source"] = source
                it["resid"] = resId
                if (!prireNixName.isNullOrEmpty()) {
                    it["gamecirclename"] = prireNixName
                }
                if (!blockId.isNullOrEmpty()) {
                    it["blockid"] = blockId
                }
                it["from"] = fromCode
                it["gamecircleid"] = prireNixId
            }
        }
        EventTracker.trackWithMap(EventCatalog.GAME_CIRCLE_EVENT, map)
    }

}
