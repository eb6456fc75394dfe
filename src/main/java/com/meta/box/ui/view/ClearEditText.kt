/*
 * Edit text showing a clear icon at its right end while focused and non-empty, and emptying itself
 * when that icon is tapped. The view is its own focus listener and text watcher, and both paths
 * toggle only the right compound drawable, which onTouchEvent checks before clearing.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.meta.box.R

open class ClearEditText : AppCompatEditText, View.OnFocusChangeListener, TextWatcher {

    private var clearIcon: Drawable? = null
    var showClearIcon: Boolean = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Index 2 is the right drawable, so one set in XML wins over the default delete icon.
        clearIcon = compoundDrawables[2]
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.delete_input)
        }
        // setCompoundDrawables uses the drawable's existing bounds, so without these the icon
        // would draw at zero size.
        clearIcon?.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)
        setClearIconVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    private var hasFocus = false

    private fun setClearIconVisible(visible: Boolean) {
        val right = if (visible && showClearIcon) clearIcon else null
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], right, compoundDrawables[3])
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        this.hasFocus = hasFocus
        if (hasFocus) {
            setClearIconVisible((text?.length ?: 0) > 0)
        } else {
            setClearIconVisible(false)
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (hasFocus) {
            setClearIconVisible(s.length > 0)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A hidden icon leaves this slot null, so taps there do nothing.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val drawableRect = compoundDrawables[2].bounds
            // The zone runs from 20px left of the right padding to the edge: width 500 and
            // totalPaddingRight 60 give x from 421 to 499.
            val isInnerWidth = x > width - totalPaddingRight - 20 && x < width
            //判断触摸点是否在水平范围内
            val isInnerEvent = isInnerWidth
            if (isInnerEvent) {
                setText("")
            }
        }
        return super.onTouchEvent(event)
    }
}
