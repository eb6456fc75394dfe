/*
 * Wraps whatever background the attributes gave this layout in a MaskedDrawable and installs that
 * wrapper as the background, once, during construction.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.cutout.MaskedDrawable

/**
 * 以 MaskedDrawable 包装自身背景的 FrameLayout
 */
class MaskingLayout: FrameLayout {

    private var maskDrawable: MaskedDrawable? = null

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    init {
        maskDrawable = MaskedDrawable(background)
        background = maskDrawable
    }
}
