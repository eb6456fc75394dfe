/*
 * Controls how an Activity window's status bar looks. From API 23, the light-status-bar bit in the
 * decor view's systemUiVisibility switches between dark and light icons. Below that,
 * clearLightStatusBar and setWindowLightStatusBar use vendor-specific flags set through
 * reflection, picked by PackageUtils.isMiui and SimInfoHelper.getRomType. Each reflective path
 * runs inside runCatching, so on other systems it does nothing.
 */
package app.util6

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity

object StatusBarUtils {
    fun getStatusBarHeight(context: Context): Int {
        // The fallback is 24 dp rounded to pixels; at density 2.75 that is 66 + 0.5, truncated to
        // 66.
        val defaultHeight = (context.resources.displayMetrics.density * 24 + 0.5f).toInt()
        return runCatching {
            val res = context.resources
            val resourceId = res.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) res.getDimensionPixelSize(resourceId) else defaultHeight
        }.getOrDefault(defaultHeight)
    }
    fun clearLightStatusBar(activity: FragmentActivity) {
        val window = activity.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            if ((window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            when {
                PackageUtils.isMiui() -> setMiuiStatusBarDark(window, false)
                SimInfoHelper.getRomType() == SimInfoHelper.RomType.Flyme -> setFlymeStatusBarDark(window, false)
            }
        }
    }

    fun setLightStatusBar(act: Activity) {
        setWindowLightStatusBar(act.window)
    }

    fun setWindowLightStatusBar(window: Window?) {
        window ?: return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            when {
                // The vendor helpers get true here, meaning dark icons, to match the light flag
                // used on newer versions.
                PackageUtils.isMiui() -> setMiuiStatusBarDark(window, true)
                SimInfoHelper.getRomType() == SimInfoHelper.RomType.Flyme -> setFlymeStatusBarDark(window, true)
            }
        }
    }

    fun setMiuiStatusBarDark(window: Window, darkmode: Boolean) {
        val windowManagerCls: Class<*> = window.javaClass
        runCatching {
            val layoutParamsCls = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val darkModeFlag = layoutParamsCls.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParamsCls)
            val extraFlagField = windowManagerCls.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // setExtraFlags takes a value and a mask, and passing the flag as the mask changes
            // only that bit: set for dark mode, cleared otherwise.
            extraFlagField.invoke(window, if (darkmode) darkModeFlag else 0, darkModeFlag)
        }
    }

    fun setFlymeStatusBarDark(window: Window, dark: Boolean) {
        runCatching {
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            darkFlag.isAccessible = true
            meizuFlags.isAccessible = true
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value =
                if (dark) value or bit
                else value and bit.inv()
            meizuFlags.setInt(lp, value)
            // Assigning the attributes back is what makes the window apply the edited flag bits.
            window.attributes = lp
        }
    }

    fun setTransparentStatusBar(act: Activity) {
        val window = act.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The assignment replaces the whole visibility value, so any earlier light-status-bar
            // bit is cleared; the layout flags let content draw under the status bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which is added
            // just above.
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}
