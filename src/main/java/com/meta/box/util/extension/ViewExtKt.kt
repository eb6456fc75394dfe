@file:JvmName("ViewExtKt")

package com.meta.box.util.extension

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView

/**
 * isVisible set to true shows the view, and false hides it with GONE.
 */
fun View.setVisibleOrGone(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setGone() = setVisibleOrGone(false)

/** isGone set to true hides the view with GONE, and false shows it. */
fun View.gone(isGone: Boolean = true) = setVisibleOrGone(!isGone)

/** Shows (true) or hides (false, GONE) each view of the array (as CreatorCenterFragment calls it). */
fun Array<out View>.setVisibleOrGone(visible: Boolean = true) {
    forEach { it.setVisibleOrGone(visible) }
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike GONE.
 */
fun View.setVisibleOrInvisible(isInvisible: Boolean) {
    visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun LottieAnimationView.setLeftMarginOffset(offset: Int) {
    // Nothing happens unless the layout params support margins. The offset is added to the current
    // left margin, so repeated calls accumulate.
    val marginLayoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    if (marginLayoutParams != null) {
        marginLayoutParams.leftMargin += offset
        this.layoutParams = marginLayoutParams
    }
}

/**
 * The cache key defaults to the url itself.
 */
fun LottieAnimationView.loadAnimationUrl(url: String, cacheKey: String? = url) {
    setAnimationFromUrl(url, cacheKey)
    setFailureListener(LottieErrorCallback(null))
}


fun View.setHeight(height: Int) {
    val lp = this.layoutParams
    // Expects the view to already have layout params. Unchanged values skip the reassignment and
    // the layout pass it triggers.
    if (lp.height == height) return
    lp.height = height
    this.layoutParams = lp
}


fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {

    (this.layoutParams as? ViewGroup.MarginLayoutParams?)?.apply {
        // A null argument leaves that side as it is. The params are reassigned only if some margin
        // actually differs. Non-margin layout params make this a no-op.
        var needChange = false

        if (left != null && left != leftMargin) {
            leftMargin = left
            needChange = true
        }

        if (top != null && top != topMargin) {
            topMargin = top
            needChange = true
        }

        if (right != null && right != rightMargin) {
            rightMargin = right
            needChange = true
        }

        if (bottom != null && bottom != bottomMargin) {
            bottomMargin = bottom
            needChange = true
        }

        if (needChange) {
            this@setMargins.layoutParams = this
        }
    }
}


/**
 * 防抖点击事件
 * @param intervalMillis 间隔时间，低于间隔时间的点击无效
 * @param listener 点击回调
 */
fun View.setThrottledClick(
    intervalMillis: Int = 600,
    listener: (View) -> Unit
) {
    setOnClickListener(ClickThrottleListener(listener, intervalMillis))
}


/**
 * 过滤方式点击事件
 * @param conditional 提交任务的条件，为true时才会执行listener回调
 * @param listener 提交的任务回调
 */
fun View.setConditionalClick(
    conditional: () -> Boolean,
    listener: (View) -> Unit
) {
    setOnClickListener(ClickThrottleListener(listener, needAntiViolence = conditional))
}


/**
 * 监听点击
 * @param listener 回调
 */
fun View.setClickListener(listener: (View) -> Unit) {
    setOnClickListener(ClickThrottleListener(listener))
}

fun View.setPaddings(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // A null argument keeps the current padding on that side. setPadding is called only when some
    // side really changes.
    var needChange = false

    if (left != null && left != paddingLeft) {
        needChange = true
    }

    if (top != null && top != paddingTop) {
        needChange = true
    }

    if (right != null && right != paddingRight) {
        needChange = true
    }

    if (bottom != null && bottom != paddingBottom) {
        needChange = true
    }

    if (needChange) {
        // setPadding takes all four sides at once, so unspecified sides are filled with the
        // current padding.
        setPadding(
            left ?: paddingLeft,
            top ?: paddingTop,
            right ?: paddingRight,
            bottom ?: paddingBottom
        )
    }
}

fun View.setSize(width: Int, height: Int) {
    val lp = this.layoutParams
    // Both dimensions must already match for the update to be skipped.
    if (lp.width == width && lp.height == height) return
    lp.width = width
    lp.height = height
    this.layoutParams = lp
}

fun View.setWidth(width: Int) {
    val lp = this.layoutParams
    if (lp.width == width) return
    lp.width = width
    this.layoutParams = lp
}

/**
 * @param visible 是否设置为可见，true 为 View.VISIBLE，false 为 View.GONE
 * @param animate 执行显示/隐藏动画
 */
fun View.setVisibilityAnimated(visible: Boolean = true, animate: Boolean = false) {
    // The transition must start before visibility changes so it can capture the old state. Without
    // a ViewGroup parent the change is instant.
    if (animate && parent is ViewGroup) {
        TransitionManager.beginDelayedTransition(parent as ViewGroup, Fade().apply {
            duration = 200L
            // Limits the 200 ms fade to this view, so sibling layout changes are not faded.
            addTarget(this@setVisibilityAnimated)
        })
    }
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setVisibilityAll(views: Array<View>, visible: Boolean) {
    for (view in views) {
        if (visible) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}

/**
 * Shows the view (VISIBLE) when [visible], hides it (GONE) otherwise, without animation.
 * [defaultMask] marks the arguments left at their defaults, one bit each in parameter order: with
 * bit 0 set [visible] counts as left out, so the view is shown.
 */
fun View.setVisibilityAnimatedPartial(visible: Boolean = true, defaultMask: Int = 0) {
    setVisibilityAnimated(visible || defaultMask and 1 != 0)
}

/** [View.setVisibilityAnimatedPartial] with the view as first argument. */
@JvmName("setVisibilityAnimatedPartialOf")
fun setVisibilityAnimatedPartial(view: View, visible: Boolean = true, defaultMask: Int = 0) {
    view.setVisibilityAnimatedPartial(visible, defaultMask)
}

/**
 * Sets only the given margins; start and end are the layout-direction aware sides.
 */
fun View.setMarginsPartial(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    start: Int? = null,
    end: Int? = null
) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    var needChange = false
    if (start != null && start != lp.marginStart) {
        lp.marginStart = start
        needChange = true
    }
    if (end != null && end != lp.marginEnd) {
        lp.marginEnd = end
        needChange = true
    }
    if (needChange) layoutParams = lp
    setMargins(left, top, right, bottom)
}

/**
 * Sets only the given paddings; start and end are the layout-direction aware sides.
 */
fun View.setPaddingsPartial(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
    start: Int? = null,
    end: Int? = null
) {
    if ((start != null && start != paddingStart) || (end != null && end != paddingEnd)) {
        setPaddingRelative(start ?: paddingStart, paddingTop, end ?: paddingEnd, paddingBottom)
    }
    setPaddings(left, top, right, bottom)
}

/** Pixels for this many dp, by the system display density. */
val Int.dp: Int get() = dp(this)

/** Pixels for this many dp, by the system display density. */
val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun dp(value: Int): Int = value.toFloat().dp

/** Focuses the view and asks the input method to show its keyboard. */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the keyboard shown for this view's window. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(windowToken, 0)
}
