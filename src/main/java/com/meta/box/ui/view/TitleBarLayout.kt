/*
 * A title bar that inflates view_title_bar as its single child and exposes setters for the title,
 * back and right icons, divider and background. The init block reads XML attributes and applies
 * them through those setters. Some attributes apply defaults when absent; others are applied only
 * when hasValue reports them. Background and divider calls act on the inflated child, not on this
 * FrameLayout itself.
 */
package com.meta.box.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.viewbinding.TitleBarBinding2
import com.meta.box.R
import com.meta.box.util.extension.setConditionalClick
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class TitleBarLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, DEFAULT_FLAG) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * inflate with attachToRoot false returns the child view, which addView then attaches. So
     * binding.root is that child, and its background is what the background setters change.
     */
    private val binding: TitleBarBinding2 = TitleBarBinding2.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.view_title_bar, this, false)
            .also(::addView)
    )

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout)
            // An absent title gives null, which clears any text set in the layout.
            setTitle(typedArray.getString(R.styleable.TitleBarLayout_title))
            // The back icon defaults to shown and the right icon to hidden.
            setLeftIconVisibility(
                typedArray.getBoolean(
                    R.styleable.TitleBarLayout_isLeftIconVisible,
                    true
                )
            )
            setRightIconVisibility(
                typedArray.getBoolean(
                    R.styleable.TitleBarLayout_isRightIconVisible,
                    false
                )
            )
            typedArray.getDrawable(R.styleable.TitleBarLayout_rightIcon)?.let(::setRightIconDrawable)
            val dividerVisibility =
                typedArray.getBoolean(R.styleable.TitleBarLayout_isDividerVisible, true)
            val dividerColor = typedArray.getColor(
                R.styleable.TitleBarLayout_divider_color,
                ContextCompat.getColor(context, R.color.color_333333_13)
            )
            binding.viewTitleDivider.setVisibilityAnimatedPartial(dividerVisibility)
            // -1 keeps the divider's current background. Since opaque white is also -1 as an ARGB
            // int, that color is never applied here.
            if (dividerColor != -1) {
                binding.viewTitleDivider.setBackgroundColor(dividerColor)
            }
            // The value is read as a drawable, so either a color or a drawable resource works; a
            // null result falls back to white in setBarBackgroundColor.
            if (typedArray.hasValue(R.styleable.TitleBarLayout_background_color)) {
                setBarBackgroundColor(typedArray.getDrawable(R.styleable.TitleBarLayout_background_color))
            }
            if (typedArray.hasValue(R.styleable.TitleBarLayout_back_icon)) {
                setBackIcon(typedArray.getDrawable(R.styleable.TitleBarLayout_back_icon))
            }
            if (typedArray.hasValue(R.styleable.TitleBarLayout_back_icon_tint)) {
                typedArray.getColor(R.styleable.TitleBarLayout_back_icon_tint, -1)
                    .let { setBackIconTint(it) }
            }
            // This drives the same ibBack as isLeftIconVisible and runs after it, so when both are
            // set this one decides.
            if (typedArray.hasValue(R.styleable.TitleBarLayout_isNavigationUpIconVisible)) {
                typedArray.getBoolean(
                    R.styleable.TitleBarLayout_isNavigationUpIconVisible, true
                ).let { setNavigationUpIconVisibility(it) }
            }
            if (typedArray.hasValue(R.styleable.TitleBarLayout_title_text_color)) {
                typedArray.getColor(R.styleable.TitleBarLayout_title_text_color, Color.BLACK)
                    .let(::setTitleTextColor)
            }
            typedArray.recycle()
        }
    }

    fun getTitleView(): TextView {
        return binding.tvTitle
    }

    /** Shows the divider under the bar; -1 keeps its current color, as for divider_color. */
    fun setDividerLineVisibleWithColor(@ColorInt color: Int) {
        binding.viewTitleDivider.setVisibilityAnimatedPartial(true)
        if (color != -1) {
            binding.viewTitleDivider.setBackgroundColor(color)
        }
    }

    /**
     * Paints the bar in the given color and shows or hides its divider (its one caller,
     * the editor create page, sets color_F7F7F8, true).
     */
    fun updateBackground(@ColorInt color: Int, isDividerVisible: Boolean) {
        binding.root.setBackgroundColor(color)
        binding.viewTitleDivider.setVisibilityAnimatedPartial(isDividerVisible)
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setLeftIconVisibility(isVisible: Boolean) {
        // INVISIBLE keeps the back button's space in the layout; setNavigationUpIconVisibility
        // sets the same view the same way.
        binding.ibBack.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setNavigationUpIconVisibility(isVisible: Boolean) {
        binding.ibBack.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    fun setRightIconVisibility(isVisible: Boolean) {
        binding.ibRightIcon.setVisibilityAnimatedPartial(isVisible)
    }

    fun setOnBackClickedListener(listener: OnClickListener?) {
        binding.ibBack.setOnClickListener(listener)
    }

    /**
     * Wraps the Kotlin lambda in an OnClickListener; a later call to either overload replaces the
     * earlier listener.
     */
    fun setOnBackClickedListener(listener: (View) -> Unit) {
        binding.ibBack.setOnClickListener { listener(it) }
    }

    fun setOnRightIconClickedListener(listener: OnClickListener?) {
        binding.ibRightIcon.setOnClickListener(listener)
    }

    fun setRightIconDrawable(drawable: Drawable?) {
        binding.ibRightIcon.setImageDrawable(drawable)
    }

    /**
     * The condition is captured once: the lambda handed to setConditionalClick always returns the
     * value given here, so a changed condition needs another call.
     */
    fun setRightIconClickCondition(
        condition: Boolean,
        onClickListener: (View) -> Unit
    ) {
        binding.ibRightIcon.setConditionalClick({ condition }, onClickListener)
    }

    private fun setBackIcon(drawable: Drawable?) {
        binding.ibBack.setImageDrawable(drawable)
    }

    private fun setBackIconTint(@ColorInt tint: Int) {
        ImageViewCompat.setImageTintList(binding.ibBack, ColorStateList.valueOf(tint))
    }

    /**
     * A null drawable puts the white color resource back.
     */
    private fun setBarBackgroundColor(drawable: Drawable?) {
        binding.root.background =
            drawable ?: ContextCompat.getDrawable(context, R.color.white)
    }
}
