package com.google.gson.internal

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.navbar.NavigationBarUtils
import d3.VisibilityProvider
import share.ImageShareLauncher
import app.share2.WeChatShareBySceneTask
import ad.overlay.SizeProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import java.util.TreeSet
import kotlinx.coroutines.launch

object h_2 : p_2, VisibilityProvider, ImageShareLauncher,
    SizeProvider {

    /**
     * 找到处于可见范围内的item position区间(左闭右闭)。超过这边界的item
     * position都不符合要求。
     */
    fun findVisibleItemRange(
        layoutManager: LinearLayoutManager,
        itemLocation: IntArray,
        rvLocation: IntArray,
        parentBottom: Int
    ): IntArray? {
        var from = layoutManager.findFirstVisibleItemPosition()
        var fromView = layoutManager.findViewByPosition(from)
        fromView?.getLocationOnScreen(itemLocation)
        while (fromView != null) {
            // in visible range; take the first
            if (rvLocation[1] - fromView.height <= itemLocation[1] && itemLocation[1] <= parentBottom) {
                break
            }
            from++
            fromView = layoutManager.findViewByPosition(from)
            fromView?.getLocationOnScreen(itemLocation)
        }
        if (fromView == null) {
            // in case no visible item was found
            from = -2
        }
        var to = layoutManager.findLastVisibleItemPosition()
        var toView = layoutManager.findViewByPosition(to)
        toView?.getLocationOnScreen(itemLocation)
        while (toView != null) {
            // in visible range; take the last
            if (rvLocation[1] - toView.height <= itemLocation[1] && itemLocation[1] <= parentBottom) {
                break
            }
            to--
            toView = layoutManager.findViewByPosition(to)
            toView?.getLocationOnScreen(itemLocation)
        }
        if (toView == null) {
            // in case no visible item was found
            to = -2
        }
        // in case no valid range was found
        return if (from < 0 || to < 0 || from > to) {
            null
        } else {
            intArrayOf(from, to)
        }
    }

    fun isValidVisibleRange(visiblePositionArray: IntArray): Boolean {
        val from: Int? = if (visiblePositionArray.isEmpty()) null else {
            visiblePositionArray.get(0)
        }
        val to: Int? = if (visiblePositionArray.isEmpty()) null else {
            visiblePositionArray.get(visiblePositionArray.size - 1)
        }
        return if (from == null || to == null ||
            from == -1 || to == -1
        ) {
            false
        } else {
            true
        }
    }

    override fun share(activity: Activity, sceneTitle: String?, shareWebUrl: String?, shareDesc: String?, shareIconUrl: String?, extra: WeakReference<*>?, method: String?, url: String?, launcherCallback: ((String?, WeakReference<*>?) -> Unit)?) {
        GlobalScope.launch(Dispatchers.IO, block = WeChatShareBySceneTask(sceneTitle, shareDesc, 1, shareWebUrl, extra, activity, null))
    }

    override fun measureHeight(context: Context): Int {
        val screenInfo = Point()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.getDefaultDisplay().getRealSize(screenInfo)

        var screenWidth = screenInfo.x
        var screenHeight = screenInfo.y
        //竖屏工况
        if (screenWidth <= screenHeight) {
            // 内容区高度
            screenHeight = screenHeight - NavigationBarUtils.getNavigationBarInset(context)
        }
        return screenHeight
    }

    override fun c(): Any = TreeSet<Any?>()

}
