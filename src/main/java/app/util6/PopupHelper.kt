/*
 * Collects settings for a PopupWindow, which Builder.build creates from them: callers set fields
 * on builder.helper and then call build. findView looks up each child view of the content once and
 * caches it by id.
 */
package app.util6

import android.view.ViewGroup
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import logging.Logger2

class PopupHelper(val context: Context) {
    var contentView: View? = null
    var width = 0f
    var height = 0f
    var touchable = true
    var focusable = true
    var outsideTouchable = true
    var popupWindow: PopupWindow? = null
    var layoutRes = -1
    private var onDismissListener: PopupWindow.OnDismissListener? = null
    private var animationStyle = -1
    private val views = SparseArray<View>()

    class Builder constructor(context: Context) {
        val helper: PopupHelper = PopupHelper(context)

        fun build(): PopupHelper {
            val self = helper
            if (self.contentView == null) {
                // Inflates layoutRes only when no contentView was given, so one of the two must be
                // set before build.
                self.contentView = LayoutInflater.from(self.context).inflate(self.layoutRes, null)
            }
            // A fixed size needs both dimensions; width 300 with height 0 falls back to wrap
            // content.
            if (self.width != 0f && self.height != 0f) {
                self.popupWindow = PopupWindow(self.contentView, self.width.toInt(), self.height.toInt())
            } else {
                self.popupWindow = PopupWindow(self.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            if (self.animationStyle != -1) {
                self.popupWindow!!.animationStyle = self.animationStyle
            }
            self.popupWindow!!.isClippingEnabled = true
            if (self.onDismissListener != null) {
                self.popupWindow!!.setOnDismissListener(self.onDismissListener)
            }
            self.popupWindow!!.isTouchable = self.touchable
            self.popupWindow!!.isFocusable = self.focusable
            self.popupWindow!!.isOutsideTouchable = self.outsideTouchable
            if (self.width == 0f || self.height == 0f) {
                // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's
                // natural size. It overwrites both width and height, including a nonzero value
                // that was set alone.
                self.popupWindow!!.contentView.measure(0, 0)
                self.width = self.popupWindow!!.contentView.measuredWidth.toFloat()
                self.height = self.popupWindow!!.contentView.measuredHeight.toFloat()
            }
            self.popupWindow!!.update()
            return self
        }

    }

    fun <T : View> findView(viewId: Int): T? {
        var view = views[viewId]
        // Returns null whenever contentView is unset, even for an id that is already cached.
        if (contentView == null) {
            Logger2.tag("Kestrel_PopwindowUtil").i("mContentView is null!")
            return null
        }
        if (view == null) {
            view = contentView!!.findViewById(viewId)
            views.put(viewId, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return view as T?
    }
}
