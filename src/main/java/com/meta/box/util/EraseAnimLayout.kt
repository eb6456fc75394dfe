package com.meta.box.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The layout of the photo screens that holds the erase animation's views.
 */
class EraseAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
