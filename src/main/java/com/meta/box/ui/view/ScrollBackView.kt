package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The button that leads back to the app the user came from; it holds the button's icon and name.
 */
class ScrollBackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
