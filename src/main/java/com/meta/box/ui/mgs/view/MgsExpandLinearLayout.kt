package com.meta.box.ui.mgs.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Root of the expanded game panel (view_mgs_expand). The float ball's cover check knows the
 * panel's window by this class and does not count it as covering the ball.
 */
class MgsExpandLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
