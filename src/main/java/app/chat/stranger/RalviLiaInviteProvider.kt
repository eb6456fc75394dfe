/*
 * Renders invite messages as a static card: a fixed image plus a title and content text from
 * resources, with nothing taken from the payload for display. newView stores a ViewHolder in the
 * tag, and bindView reads it back. Clicks pass the message and callback to
 * RalviLiaInviteClickHandler, which resolves the friend and name only when the card is tapped.
 */
package app.chat.stranger

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.RalviLiaInviteMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

/**
 * Binds this provider to RalviLiaInviteMessage. Progress and read state stay hidden, while the
 * warning indicator is shown.
 */
@ProviderTag(
    messageContent = RalviLiaInviteMessage::class,
    showProgress = false,
    showReadState = false,
    showWarning = true
)
class RalviLiaInviteProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup, context: Context): View {
        // Inflates the same card layout as the other providers shown here, without attaching it to
        // a parent.
        val view = LayoutInflater.from(context).inflate(R.layout.item_family_photo_share, null, false)
        val viewHolder = ViewHolder()

        viewHolder.photoView = view.findViewById(R.id.iv_photo)
        viewHolder.titleView = view.findViewById(R.id.tv_title)
        viewHolder.contentView = view.findViewById(R.id.tv_content)

        view.tag = viewHolder
        return view
    }


    override fun bindView(view: View, data: MessageContent, uiMessage: UIMessage, messageClickListener: MessageAdapter.MessageActionCallback) {
        val content = data as RalviLiaInviteMessage
        // This cast is unchecked, so the view must have been created by this provider's newView.
        val holder = view.tag as ViewHolder

        holder.photoView?.let {
            Glide.with(view.context)
                .load("https://cdn.example/1685081232928_276.png")
                .into(it)
        }

        holder.titleView?.text = view.context.getString(R.string.family_photo_invite_title)
        holder.contentView?.text = view.context.getString(R.string.family_photo_invite_content)


        //点击
        view.setClickListener(RalviLiaInviteClickHandler(content, messageClickListener))
    }

    override fun getSummary(context: Context?, content: MessageContent): Spannable {
        content as RalviLiaInviteMessage
        // The summary shows the content string, not the title, in square brackets. A null context
        // puts null inside them.
        return SpannableString("[${context?.getString(R.string.family_photo_invite_content)}]")
    }

    override fun checkContent(data: MessageContent) {
        // Only checks the type: any other content throws ClassCastException.
        data as RalviLiaInviteMessage
    }


    /**
     * Nullable references to the card views. bindView skips any view that is null.
     */
    class ViewHolder {
        var photoView: ImageView? = null
        var titleView: TextView? = null
        var contentView: TextView? = null
    }

}
