/*
 * Shows a small action popup over a text message row when it is long-pressed. Each press inflates
 * a fresh menu into a focusable PopupWindow. It hides the resend entry and the divider, so only
 * copy is visible. Copy is wired to PopupMenuClickListener with type 0 and resend to
 * ResetClickListener. The window is placed above the row, aligned to the end for sent messages and
 * to the start for received ones.
 */
package app.im.provider

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import chat.messages.MessageAdapter
import com.meta.box.R
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.model.Message

/**
 * v is the row used for the context and as the popup anchor; the clickedView passed to onLongClick
 * is not used.
 */
class MessageLongClickListener(val provider: TextMessageItemProvider, val v: View, val data: UIMessage, val callback: MessageAdapter.MessageActionCallback): View.OnLongClickListener {
    override fun onLongClick(clickedView: View): Boolean {
        val context: Context = v.context
        val view = LayoutInflater.from(context).inflate(R.layout.view_message_manager, null, true)
        // The final true makes the window focusable, so it takes input until dismissed.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = false

        val tv_message_copy = view.findViewById<TextView>(R.id.tv_message_copy)
        val tv_message_reset = view.findViewById<TextView>(R.id.tv_message_reset)
        val view_diver = view.findViewById<View>(R.id.view_diver)

        val displayMetrics = context.resources.displayMetrics
        // Converts 75dp to pixels with rounding, for example density 2.0 gives 150.5, truncated to
        // 150.
        val viewWidth = (75 * displayMetrics.density + 0.5f).toInt()
        view_diver.visibility = View.GONE
        tv_message_reset.visibility = View.GONE

        tv_message_copy.setOnClickListener(PopupMenuClickListener(popupWindow, provider, context, data, callback, 0))
        tv_message_reset.setOnClickListener(ResetClickListener(popupWindow, provider, context, data, callback))

        // The negative y offset lifts the popup above the row: 47dp plus the row's measured
        // height, for example at density 3 with a 200px row, 141 + 200 = 341.
        val viewHeight = (47 * displayMetrics.density + 0.5f).toInt() + v.measuredHeight
        if (data.messageDirection == Message.MessageDirection.SEND) {
            // For sent messages the window is shifted left by viewWidth and aligned to the
            // anchor's end edge.
            PopupWindowCompat.showAsDropDown(popupWindow, v, -viewWidth, -viewHeight, Gravity.TOP or Gravity.END)
        } else {
            PopupWindowCompat.showAsDropDown(popupWindow, v, 0, -viewHeight, Gravity.TOP)
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
