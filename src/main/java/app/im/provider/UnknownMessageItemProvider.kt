package app.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.UnknownMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R

/**
 * A message of a kind this version cannot show: a centred grey line saying so. The chat list also
 * falls back to this provider for any content without one of its own.
 */
@ProviderTag(messageContent = UnknownMessage::class, showPortrait = false, centerInHorizontal = true, showWarning = false, showProgress = false)
class UnknownMessageItemProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup?, context: Context): View = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun bindView(view: View, content: MessageContent?, message: UIMessage?, callback: MessageAdapter.MessageActionCallback?) {
        (view as TextView).setText(R.string.im_unknown_content)
    }

    override fun getSummary(context: Context?, content: MessageContent?): Spannable? =
        context?.let { SpannableString(it.getString(R.string.im_unknown_content)) }

    override fun checkContent(content: MessageContent?) {
    }
}
