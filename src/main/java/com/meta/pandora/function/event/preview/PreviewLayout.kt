/*
 * Touches decide whether the "EventPreview" float window can be dragged: only those landing inside
 * the tv_move view's visible rect enable it. Orientation changes reach the callback as a landscape
 * flag.
 */
package com.meta.pandora.function.event.preview

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.meta.pandora.R
import floatwindow2.FloatViewRegistry

class PreviewLayout(
  context: Context,
  attrs: AttributeSet?,
) :
  LinearLayout(context, attrs, 0) {

  var onConfigurationChanged: ((Boolean) -> Unit)? = null

  /**
   * The lazy rect is computed on first use, and onLayout overwrites it in place with set because a
   * lazy val cannot be reassigned.
   */
  val moveRect: Rect by lazy {
    getCurrMoveRect()
  }

  private fun getCurrMoveRect(): Rect {
    val tvMove = findViewById<View>(R.id.tv_move)
    val rect = Rect()
    tvMove.getGlobalVisibleRect(rect)
    return rect
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    val canMove = moveRect.contains(ev.x.toInt(), ev.y.toInt())
    // Every touch event, including moves and ups, resets the flag before normal dispatch to
    // children continues.
    FloatViewRegistry["EventPreview"]?.config?.setDragEnable(canMove)
    return super.dispatchTouchEvent(ev)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    onConfigurationChanged?.invoke(newConfig.orientation == ORIENTATION_LANDSCAPE)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)
    val currMoveRect = getCurrMoveRect()
    moveRect.set(currMoveRect)
  }
}
