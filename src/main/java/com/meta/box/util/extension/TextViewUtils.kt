/*
 * TextView and EditText helpers. They cover a text watcher that is removed when its lifecycle is
 * destroyed, compound drawables sized to their intrinsic size, the max length read from input
 * filters, and setters for text, color and gradient color.
 */
@file:JvmName("TextViewUtils")

package com.meta.box.util.extension

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util6.getColorFromView

fun AppCompatEditText.addTextWatcher(
    watcher: TextWatcher,
    owner: LifecycleOwner,
) {
    val view = this
    // Off the main thread this throws IllegalStateException. An owner that is already destroyed
    // gets no watcher, since ON_DESTROY would never come to remove it.
    if (Looper.getMainLooper().thread != Thread.currentThread()) {
        throw IllegalStateException("observe must main thread")
    }
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                view.removeTextChangedListener(watcher)
                owner.lifecycle.removeObserver(this)
            }
        }
    }
    addTextChangedListener(watcher)
    owner.lifecycle.addObserver(observer)
}

fun TextView.setCompoundDrawablesWithPadding(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null,
    padding: Int? = null,
) {
    // setCompoundDrawables uses each drawable's bounds as they stand, so each drawable is first
    // sized to its intrinsic width and height. A null side clears that side, and a null padding
    // keeps the current padding.
    padding?.let(this::setCompoundDrawablePadding)
    left?.setBounds(0, 0, left.intrinsicWidth, left.intrinsicHeight)
    top?.setBounds(0, 0, top.intrinsicWidth, top.intrinsicHeight)
    right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
    bottom?.setBounds(0, 0, bottom.intrinsicWidth, bottom.intrinsicHeight)
    setCompoundDrawables(left, top, right, bottom)
}

/**
 * 设置TextView左侧图片的资源Id和padding
 * @param res 图片的资源Id，null 就是没图片
 * @param padding 图片和文字间的距离
 */
fun TextView.setCompoundDrawableRes(@DrawableRes res: Int? = null, padding: Int? = null) {
    // Only the left side is set, so any top, right or bottom drawable is cleared. A null res
    // clears the left one as well.
    setCompoundDrawablesWithPadding(
        left = res?.let { ResourcesCompat.getDrawable(resources, it, null) },
        padding = padding,
    )
}

/**
 * 获取输入框的最大长度
 */
val EditText.maxLength: Int
    get() {
        var maxLength = 0
        // If there are several LengthFilters, the last one wins. With none, the result is 0.
        for (filter in filters) {
            if (filter is InputFilter.LengthFilter) {
                maxLength = filter.max
            }
        }
        return maxLength
    }

fun TextView.setTextOrHide(text: CharSequence?) {
    this.text = text
    // Null or empty text hides the view (GONE). Text made only of spaces stays visible.
    isVisible = !text.isNullOrEmpty()
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(getColorFromView(color))
}

fun TextView.setGradientTextColor(@ColorRes startColor: Int, @ColorRes endColor: Int) {
    // Colors are read from resources without a theme.
    val startValue = context.resources.getColor(startColor)
    val endValue = context.resources.getColor(endColor)
    // The width is estimated as textSize times the character count, not measured. For 40 px text
    // with 5 characters, the gradient spans 0 to 200 px, and CLAMP keeps the end color beyond
    // that. It is not recomputed when the text changes later.
    val width = paint.textSize * text.length
    val shader: Shader = LinearGradient(0f, 0f, width, 0f, startValue, endValue,
        Shader.TileMode.CLAMP)
    paint.shader = shader
    invalidate()
}

fun TextView.setFormattedText(@StringRes resId: Int, vararg formatArgs: Any?) {
    text = context.getString(resId, *formatArgs)
}
