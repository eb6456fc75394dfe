/*
 * Keeps a floating window inside configurable bounds and slides it to an edge after it is moved.
 * calculateBorders reads the display size, the status bar height and the FloatConfig borders, and
 * stores the allowed range for the window's params.x and params.y in the border fields.
 * adsorbToEdge measures how far the current params are from those borders and, for some side
 * pattern ordinals, starts a ValueAnimator along one axis toward the chosen border. The borders
 * start at 0, so calculateBorders has to run first. Frame updates and the end of the animation are
 * handed to PositionUpdateListener and AdsorbAnimatorListener.
 */
package floatwindow2

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.WindowManager
import app.common.UsageScope
import app.navbar.NavigationBarUtils
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.widget.ParentFrameLayout

class FloatPositioner(
    val context: Context,
    private val config: FloatConfig,
) {
    var screenWidth = 0
    var screenHeight = 0
    /**
     * The four borders are limits on the window's top-left corner in params coordinates, not on
     * the screen, so the right and bottom limits already subtract the view's size.
     */
    var leftBorder = 0
    var topBorder = 0
    var rightBorder = 0
    var bottomBorder = 0
    var touchOffsetX = 0f
    var touchOffsetY = 0f
    /**
     * The distances are recomputed from params on every adsorbToEdge call and stay readable
     * afterwards.
     */
    var leftDistance = 0
    var rightDistance = 0
    var topDistance = 0
    var bottomDistance = 0
    var minHorizontalDistance = 0
    var minVerticalDistance = 0
    var statusBarHeight = 0
    var maxY = 0
    private val rect = Rect()
    /**
     * Reused buffer for getLocationOnScreen, so no new array is made on each border calculation.
     */
    private val location = IntArray(2)

    /**
     * Ties go to the right or bottom border because the comparisons are strict. With leftBorder 0,
     * rightBorder 900 and params.x 300, leftDistance is 300 and rightDistance is 600, so ordinal
     * 12 animates x from 300 to 0.
     */
    fun adsorbToEdge(view: ParentFrameLayout, params: WindowManager.LayoutParams, windowManager: WindowManager) {
        leftDistance = params.x - leftBorder
        rightDistance = rightBorder - params.x
        topDistance = params.y - topBorder
        bottomDistance = bottomBorder - params.y
        minHorizontalDistance = minOf(leftDistance, rightDistance)
        minVerticalDistance = minOf(topDistance, bottomDistance)
        var animatorTarget = -1
        var isHorizontal = true
        // Only the side patterns with these ordinals snap to an edge; any other pattern keeps its position
        when (config.sidePattern.ordinal) {
            8 -> {
                animatorTarget = leftBorder
                isHorizontal = true
            }
            9 -> {
                // params.x + rightDistance is simply rightBorder.
                animatorTarget = params.x + rightDistance
                isHorizontal = true
            }
            10 -> {
                animatorTarget = topBorder
                isHorizontal = false
            }
            11 -> {
                animatorTarget = bottomBorder
                isHorizontal = false
            }
            12 -> {
                animatorTarget = if (leftDistance < rightDistance) leftBorder else params.x + rightDistance
                isHorizontal = true
            }
            13 -> {
                animatorTarget = if (topDistance < bottomDistance) topBorder else bottomBorder
                isHorizontal = false
            }
            14 -> {
                // Ordinal 14 moves along the axis with the closer border, and falls back to the
                // vertical axis on a tie.
                if (minHorizontalDistance < minVerticalDistance) {
                    animatorTarget = if (leftDistance < rightDistance) leftBorder else params.x + rightDistance
                    isHorizontal = true
                } else {
                    animatorTarget = if (topDistance < bottomDistance) topBorder else bottomBorder
                    isHorizontal = false
                }
            }
            else -> return
        }

        val from = if (isHorizontal) params.x else params.y
        val animator = ValueAnimator.ofInt(from, animatorTarget)
        // The update listener gets the axis, params, window manager, view and the animator itself;
        // the end listener gets this positioner and the view.
        animator.addUpdateListener(PositionUpdateListener(isHorizontal, params, windowManager, view, animator))
        animator.addListener(AdsorbAnimatorListener(this, view))
        animator.start()
    }

    fun calculateBorders(view: ParentFrameLayout, params: WindowManager.LayoutParams) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        // In landscape the navigation bar inset is taken off the usable width.
        screenWidth = if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            displayMetrics.widthPixels
        } else {
            displayMetrics.widthPixels - NavigationBarUtils.getNavigationBarInset(context)
        }

        screenHeight = config.displayHeight.measureHeight(context)

        view.getLocationOnScreen(location)

        // The status bar is counted only when the view sits lower on screen than params.y, which
        // means the window origin is offset by the status bar.
        statusBarHeight = if (location[1] > params.y) {
            getStatusBarHeight(view)
        } else {
            0
        }

        // maxY is the lowest top position at which the whole view still fits above the bottom of
        // the screen.
        maxY = (screenHeight - view.height) - statusBarHeight
        leftBorder = maxOf(0, config.leftBorder)
        // A config border outside the screen is clamped to 0 or screenWidth.
        rightBorder = minOf(screenWidth, config.rightBorder) - view.width

        // Without immersion, a window limited to the current activity shifts its top limit down by
        // the status bar. With immersion, other scopes shift it up by the status bar.
        topBorder = if (config.showPattern == UsageScope.CURRENT_ACTIVITY) {
            if (config.immersionStatusBar) {
                config.topBorder
            } else {
                config.topBorder + getStatusBarHeight(view)
            }
        } else {
            if (config.immersionStatusBar) {
                config.topBorder - getStatusBarHeight(view)
            } else {
                config.topBorder
            }
        }

        // The same status bar shift is applied to the bottom border, then view.height is
        // subtracted to turn it into a top coordinate, and the result is capped at maxY.
        bottomBorder = if (config.showPattern == UsageScope.CURRENT_ACTIVITY) {
            if (config.immersionStatusBar) {
                minOf(maxY, config.bottomBorder - view.height)
            } else {
                minOf(maxY, (config.bottomBorder + getStatusBarHeight(view)) - view.height)
            }
        } else {
            if (config.immersionStatusBar) {
                minOf(maxY, ((config.bottomBorder - getStatusBarHeight(view)) - view.height))
            } else {
                minOf(maxY, config.bottomBorder - view.height)
            }
        }
    }

    companion object {
        fun getStatusBarHeight(view: ParentFrameLayout): Int {
            val resources = view.context.applicationContext.resources
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform resource is missing, and the height then
            // falls back to 0.
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
    }
}
