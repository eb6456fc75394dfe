/*
 * Subclasses supply the number of floating views, each view, and its size and position. This class
 * turns those values into window layout params and pushes position changes to a WindowManager.
 * views is never filled here, and its order must match the indices passed to getX, getY and the
 * size getters, because updateLayout pairs them by position.
 */
package floatball2

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager

/**
 * 悬浮球 adapter
 *
 * 根据 Build.VERSION.SDK_INT 确定是否需要给 LayoutParams 设置 layoutInDisplayCutoutMode 参数（沿用 activity 窗口的值）
 */
abstract class FloatBallAdapter {

    /**
     * A distinct subtype lets updateLayout and the cover check recognise params this adapter
     * created.
     */
    class FloatLayoutParams : WindowManager.LayoutParams()

    // 所有的悬浮球
    val views = ArrayList<View>()

    // 重置方法
    open fun onReset() {}

    // 获取悬浮球总数
    abstract fun getCount(): Int

    // 绑定 activity
    abstract fun bindActivity(activity: Activity)

    // 获取指定下标的悬浮球
    abstract fun getView(index: Int): View

    // 位置X
    open fun getX(index: Int): Int = 0

    // 位置Y
    open fun getY(index: Int): Int = 0

    // 宽度
    open fun getWidth(index: Int): Int = WindowManager.LayoutParams.WRAP_CONTENT

    // 高度
    abstract fun getHeight(index: Int): Int

    // 创建参数
    fun createLayoutParams(
        activity: Activity,
        index: Int
    ) = FloatLayoutParams().apply {
        width = getWidth(index)
        height = getHeight(index)

        // FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCH_MODAL | FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_INSET_DECOR
        // | FLAG_WATCH_OUTSIDE_TOUCH | FLAG_TRANSLUCENT_STATUS | FLAG_TRANSLUCENT_NAVIGATION
        flags = 201654568
        type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW

        // The layoutInDisplayCutoutMode field exists only from Android P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutInDisplayCutoutMode = activity.window.attributes.layoutInDisplayCutoutMode
        }

        // With LEFT|TOP gravity, x and y are offsets from the top-left corner.
        gravity = Gravity.LEFT or Gravity.TOP
        format = PixelFormat.RGBA_8888

        x = getX(index)

        y = getY(index)
    }

    // 更新布局
    fun updateLayout(
        activity: Activity,
        windowManager: WindowManager
    ) {
        if (views.isEmpty()) {
            return
        }

        for ((i, view) in views.withIndex()) {
            val params = view.layoutParams
            if (params is FloatLayoutParams) {
                val x = getX(i)
                val y = getY(i)
                // An unchanged position is skipped, which spares an updateViewLayout call on every
                // animation frame.
                if (params.x == x && params.y == y) {
                    continue
                }
                params.x = x
                params.y = y
                runCatching {
                    windowManager.updateViewLayout(view, params)
                }
            } else {
                runCatching {
                    windowManager.updateViewLayout(view, createLayoutParams(activity, i))
                }
            }
        }
    }
}
