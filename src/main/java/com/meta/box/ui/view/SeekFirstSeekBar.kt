package com.meta.box.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar on which the user's drag comes first: progress pushed by the player is ignored
 * while the user holds the bar.
 */
class SeekFirstSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var seeking = false

    fun setSeekProgress(progress: Int) {
        if (!seeking) {
            setProgress(progress)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> seeking = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> seeking = false
        }
        return super.onTouchEvent(event)
    }
}
