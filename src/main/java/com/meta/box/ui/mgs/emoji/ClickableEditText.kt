/*
 * Ignores touches while disabled and returns false so that parents receive the event; a null
 * context makes the constructor throw.
 */
package com.meta.box.ui.mgs.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class ClickableEditText : AppCompatEditText {
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (!isEnabled()) false else super.onTouchEvent(event)
    }
}
