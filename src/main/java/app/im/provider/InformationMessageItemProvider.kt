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
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage

/**
 * A notice in the middle of a conversation, such as a risk warning: a centred grey line without
 * portraits.
 */
@ProviderTag(messageContent = InformationNotificationMessage::class, showPortrait = false, centerInHorizontal = true, showWarning = false, showProgress = false)
class InformationMessageItemProvider : BaseMessageProvider<InformationNotificationMessage>() {

    override fun newView(group: ViewGroup?, context: Context): View = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#999999"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    }

    override fun bindView(view: View, content: InformationNotificationMessage?, message: UIMessage?, callback: MessageAdapter.MessageActionCallback?) {
        (view as TextView).text = content?.message.orEmpty()
    }

    override fun getSummary(context: Context?, content: InformationNotificationMessage?): Spannable? =
        content?.message?.let { SpannableString(it) }

    override fun checkContent(content: InformationNotificationMessage?) {
    }
}
