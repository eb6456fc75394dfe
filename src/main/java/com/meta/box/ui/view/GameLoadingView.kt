package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The loading overlay of a game update item.
 */
class GameLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs)
