/*
 * Runnable that reads a view's on-screen position and passes it to the fragment's onLocationReady
 * callback. The position goes with the view's width and height, or with zeros when useSize is
 * false.
 */
package app.home.adapter

import android.view.View

/**
 * 屏幕定位Runnable类
 * 用于获取视图位置信息
 */
class ScreenLocationRunnable(
    val view: View,
    val adapter: GameListFragment,
    val useSize: Boolean,
) : Runnable {

    override fun run() {
        // 获取视图在屏幕上的位置
        val position = IntArray(2)
        view.getLocationOnScreen(position)

        if (adapter.onLocationReady != null) {
            val onLocationReady = adapter.onLocationReady
            onLocationReady?.invoke((position to intArrayOf(
                if (useSize) view.width else 0,
                if (useSize) view.height else 0
            )))
        }
    }
}
