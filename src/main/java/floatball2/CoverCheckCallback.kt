/*
 * Runs a check once a second, driven by message 1 on the controller's coverHandler, that keeps
 * each floating view attached and uncovered. For every adapter view it re-adds views missing from
 * the window list. It then scans the windows above that view for one that overlaps it. Covered
 * views are removed and added again, and views that are not covered get a layout update only when
 * decorParams.apply returns true. Each run queues the next, so a single initial message keeps the
 * loop going.
 */
package floatball2

import android.os.Handler
import android.os.Message
import android.view.WindowManager
import logging.Logger2

internal class CoverCheckCallback(
    private val controller: BaseFloatBallController
) : Handler.Callback {
    /**
     * Returns true only for message 1, so other messages fall through to the Handler's own
     * handling. The do-while(false) lets any failed precondition break straight to the
     * rescheduling at the end.
     */
    override fun handleMessage(msg: Message) = (msg.what == 1).also { event ->
        if (event) {
            do {
                val views = controller.adapter().views
                if (views.isEmpty()) {
                    break
                }
                val allWindowViews = controller.allWindowViews
                if (allWindowViews.isEmpty()) {
                    break
                }
                // Stops when no activity is bound or it is finishing, because layout params are
                // built from that activity's window.
                val activity = controller.activity ?: break
                if (activity.isFinishing) {
                    break
                }
                for ((index, view) in views.withIndex()) {
                    // A view missing from the window list is re-added with fresh params and is not
                    // checked for cover this round. If addView fails, the failure is swallowed and
                    // the next second retries.
                    if (!allWindowViews.contains(view)) {
                        runCatching {
                            controller.windowManager().addView(
                                view,
                                controller.adapter().createLayoutParams(activity, index)
                            )
                        }
                        continue
                    }
                    // 从最上层窗口向下查找 DecorView 的窗口参数
                    val decorParams: WindowManager.LayoutParams? = allWindowViews.run {
                        if (this.isEmpty())
                            return@run null

                        for (i in this.indices.reversed()) {
                            val view = this[i]
                            if ("DecorView" == view::class.java.simpleName) {
                                val params = view.layoutParams
                                if (params is WindowManager.LayoutParams) {
                                    return@run params
                                }
                            }
                        }

                        null
                    }
                    // Reuses the view's attached params when they are FloatLayoutParams, so later
                    // edits change the object the window already holds.
                    val params = view.layoutParams as? FloatBallAdapter.FloatLayoutParams
                        ?: controller.adapter().createLayoutParams(activity, index)

                    // 检查悬浮球上方是否有其他窗口与其重叠
                    val isFloatBallCovered = allWindowViews.run skip@{
                        if (this.isEmpty())
                            return@skip false
                        // When the topmost window is one of the floating views, nothing can lie
                        // above them, so the view counts as not covered.
                        if (this.last() in views)
                            return@skip false
                        // A view absent from the list gets index 0, which lets the scan run down
                        // through every window.
                        val indexOf = this.indexOf(view).run {
                            if (this < 0) 0 else this
                        }
                        // controller.location is a shared buffer, so vx and vy are copied out
                        // before the buffer is reused for each other window.
                        val point = controller.location
                        view.getLocationOnScreen(point)
                        val vx = point[0]
                        val vy = point[1]
                        for (i in this.indices.reversed()) {
                            val it = this[i]
                            // Other floating views are ignored. Reaching this view's own index
                            // ends the scan, because only windows above it can cover it.
                            if (it in views) {
                                if (indexOf == i) {
                                    break
                                }
                                continue
                            }
                            if (it::class.java.simpleName == "DecorView"
                                || it::class.java.simpleName == "PopupDecorView"
                            ) {
                                // An activity or popup decor above the view decides the result
                                // through shouldHideOnCover alone, without an overlap test.
                                return@skip controller.shouldHideOnCover()
                            }
                            // Windows titled toast, in any letter case, are passed over and never
                            // count as covering.
                            if ("toast".equals(
                                    (it.layoutParams as? WindowManager.LayoutParams)?.title.toString(), true
                                )
                            ) {
                                if (indexOf == i) {
                                    break
                                }
                                continue
                            }
                            if (controller.isExcludedClass(it::class.java)) {
                                if (indexOf == i) {
                                    break
                                }
                                continue
                            }
                            it.getLocationOnScreen(point)
                            val x = point[0]
                            val y = point[1]
                            // The view and the window overlap when each starts before the other
                            // ends on both axes. A 100x100 view at (0,0) and a window at (50,50)
                            // give 0<50+w and 50<100, so the view is covered. A window at (100,0)
                            // fails 100<0+100.
                            if (vx < x + it.width && x < vx + view.width && vy < y + it.height && y < vy + view.height) {
                                return@skip true
                            }
                            if (indexOf == i) {
                                break
                            }
                        }
                        false
                    }
                    if (isFloatBallCovered) {
                        // 被遮挡，移除后重新添加
                        Logger2.log("isFloatBallCovered")
                        // Removing and adding the view again makes it the newest window.
                        // decorParams.apply runs between the two steps, so the params are adjusted
                        // before the view is re-added.
                        runCatching {
                            controller.windowManager().removeViewImmediate(view)
                        }
                        decorParams.apply(params)
                        runCatching {
                            view.visibility = view.visibility
                            controller.windowManager().addView(view, params)
                        }
                    } else if (decorParams.apply(params)) {
                        // 未被遮挡，更新布局
                        Logger2.log("checkLayoutInDisplayCutoutMode")
                        runCatching {
                            controller.windowManager().updateViewLayout(view, params)
                        }
                    }
                }
            } while (false)
            // Clearing any pending message 1 before queuing the next keeps a single check loop,
            // even if such messages were posted elsewhere.
            controller.coverHandler.removeMessages(1)
            controller.coverHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }
}
