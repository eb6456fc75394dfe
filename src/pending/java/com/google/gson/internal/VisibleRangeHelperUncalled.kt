package com.google.gson.internal

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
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

/*
 * Members of VisibleRangeHelper that nothing in the app calls or passes on: lambdas the shrinker merged into it
 * (a WeChat share launcher, a screen-height provider and gson's TreeSet constructor). Kept here
 * unchanged, out of the build, so the list helpers of VisibleRangeHelper compile.
 */
object VisibleRangeHelperUncalled : p_2, VisibilityProvider, ImageShareLauncher,
    SizeProvider {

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
