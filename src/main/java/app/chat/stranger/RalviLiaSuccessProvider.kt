/*
 * Renders success messages as a card with a fixed image, a title and a sentence that starts with a
 * user's name. Unlike the group-pair provider, it does not branch on message direction: the name
 * always comes from UserInfoCache, looked up by the message's sender id. newView and bindView
 * share a ViewHolder through the view tag. Clicks go to RalviLiaSuccessClickHandler, which reports
 * the payload's photo id.
 */
package app.chat.stranger

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaSuccessMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.util6.SpannableHelper
import app.im.UserInfoCache

/**
 * Registers this provider for RalviLiaSuccessMessage content, hides progress and read state, and
 * shows the warning indicator.
 */
@ProviderTag(
    messageContent = RalviLiaSuccessMessage::class,
    showProgress = false,
    showReadState = false,
    showWarning = true
)
class RalviLiaSuccessProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup, context: Context): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_family_photo_share, null, false)
        val viewHolder = ViewHolder()

        viewHolder.photoView = view.findViewById(R.id.iv_photo)
        viewHolder.titleView = view.findViewById(R.id.tv_title)
        viewHolder.contentView = view.findViewById(R.id.tv_content)

        view.tag = viewHolder
        return view
    }

    override fun bindView(view: View, data: MessageContent, uiMessage: UIMessage, messageClickListener: MessageAdapter.MessageActionCallback) {
        val content = data as RalviLiaSuccessMessage
        // The tag must hold the ViewHolder set by newView; a view created anywhere else fails this
        // cast.
        val holder = view.tag as ViewHolder

        holder.photoView?.let {
            Glide.with(view.context)
                .load("https://cdn.example/1682328319851_727.png")
                .into(it)
        }

        holder.titleView?.text = view.context.getString(R.string.family_photo_success_title)

        // The sender id is used whatever the message direction. A cache miss leaves info null, and
        // the name segment is then empty.
        val userId = uiMessage.senderUserId
        val info = UserInfoCache.getUserInfo(userId)
        try {
            val spannableHelper = SpannableHelper()
            // There are two segments, in order: the name followed by color_ff7210, then the
            // content string followed by color_666666.
            holder.contentView?.let {
                spannableHelper.appendText(info?.name ?: "")
                spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_ff7210))
                spannableHelper.appendText(view.context.getString(R.string.family_photo_success_content))
                spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_666666))
                it.text = spannableHelper.builder
            }
        } catch (e: Exception) {
            // If building the styled text throws, only the content string is shown, colored with
            // color_666666 and without the name.
            holder.contentView?.let {
                val builder = SpannableStringBuilder()
                val text = view.context.getString(R.string.family_photo_success_content)
                if (TextUtils.isEmpty(text)) throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")

                // start is 0 on the new builder, so the span runs over the whole text. For
                // example, a 9-character string gives a span from 0 to 9.
                val start = builder.length
                val end = start + (text?.length ?: 0)
                builder.append(text)

                val color = ContextCompat.getColor(view.context, R.color.color_666666)
                builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                it.text = builder
            }
        }

        //点击
        view.setClickListener(RalviLiaSuccessClickHandler(messageClickListener, content))
    }

    override fun getSummary(context: Context?, content: MessageContent): Spannable {
        // The summary is the title in square brackets regardless of the payload. A null context
        // puts null inside the brackets.
        content as RalviLiaSuccessMessage
        return SpannableString("[${context?.getString(R.string.family_photo_success_title)}]")
    }

    override fun checkContent(data: MessageContent) {
        // Type check only: any other content type throws ClassCastException.
        data as RalviLiaSuccessMessage
    }


    class ViewHolder {
        var photoView: ImageView? = null
        var titleView: TextView? = null
        var contentView: TextView? = null
    }

}
