/*
 * On a long press of a message bubble, inflates a small menu layout into a focusable popup and
 * shows it just above the bubble. Only the copy entry is visible. The reset entry and its divider
 * are hidden, though both entries get listeners that share the popup, provider and callback, so
 * either can dismiss it. The popup's position comes from the anchor's measured height, and sent
 * messages are shifted 75dp to the left.
 */
package app.chat.stranger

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
import app.im.provider.PopupMenuClickListener
import chat.messages.MessageAdapter
import com.meta.box.R
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.model.Message

class MessageLongClickListener(
	private val provider: StrangerMessageItemProvider,
	private val anchorView: View,
	private val message: UIMessage,
	private val clickListener: MessageAdapter.MessageActionCallback,
) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		val context: Context = anchorView.context
		val inflater = LayoutInflater.from(context)
		val contentView = inflater.inflate(R.layout.view_message_manager, null, true)

		// The last argument makes the popup focusable, so back presses and outside taps go to it.
		val menu = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

		// 透明背景
		menu.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

		menu.isOutsideTouchable = false
		val copy: TextView = contentView.findViewById(R.id.tv_message_copy)
		val reset: TextView = contentView.findViewById(R.id.tv_message_reset)
		val line: View = contentView.findViewById(R.id.view_diver)
		// Converts 75dp to pixels, rounding to the nearest pixel. At density 2 this is 150.5,
		// which truncates to 150.
		val dp75 = (75f * anchorView.context.resources.displayMetrics.density + 0.5f).toInt()
		line.visibility = View.GONE
		reset.visibility = View.GONE

		copy.setOnClickListener(CopyClickListener(menu, provider, context, message, clickListener))
		reset.setOnClickListener(PopupMenuClickListener(menu, provider, context, message, clickListener, 1))
		val dp47 = (47f * anchorView.context.resources.displayMetrics.density + 0.5f).toInt()
		val itemHeight = anchorView.measuredHeight
		if (message.messageDirection == Message.MessageDirection.SEND) {
			// The y offset -(itemHeight + dp47) moves the popup from below the anchor to 47dp
			// above its top. For a 200px bubble at density 3, dp47 is 141, so the offset is -341.
			PopupWindowCompat.showAsDropDown(menu, anchorView, -dp75, -(itemHeight + dp47), Gravity.END or Gravity.TOP)
		} else {
			PopupWindowCompat.showAsDropDown(menu, anchorView, 0, -(itemHeight + dp47), Gravity.TOP or Gravity.NO_GRAVITY)
		}
		// Returning true consumes the long press, so no normal click fires after it.
		return true
	}
}
