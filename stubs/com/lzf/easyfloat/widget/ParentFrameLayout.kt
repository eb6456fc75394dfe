// Stand-in for EasyFloat's float-window root view (com.lzf.easyfloat.widget.ParentFrameLayout; the
// library is not served by any registry): a plain FrameLayout that holds the float's content; the
// app's FloatView adds it to the window manager and handles its touches.
package com.lzf.easyfloat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ParentFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
