/*
 * Renders share messages as a card whose image comes from the payload's imageUrl and whose content
 * text depends on the payload's photoFrom. bindView reads the payload once and passes that same
 * info object, which may be null, to RalviLiaShareClickHandler, which reports its photo id on
 * click. getSummary applies the same photoFrom rule, so the list preview matches the card text.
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
import com.ly123.tes.mgs.metacloud.message.RalviLiaShareMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import com.meta.box.util.extension.setClickListener

@ProviderTag(
    messageContent = RalviLiaShareMessage::class,
    showProgress = false,
    showReadState = false,
    showWarning = true
)
class RalviLiaShareProvider : BaseMessageProvider<MessageContent>() {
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

    override fun bindView(
        view: View,
        data: MessageContent,
        uiMessage: UIMessage,
        messageClickListener: MessageAdapter.MessageActionCallback,
    ) {
        val content = data as RalviLiaShareMessage
        // May be null. Every later use reads it through a null-checked call, so a missing payload
        // gives a null image model, the default content string and an empty photo id on click.
        val info = content.getRalviLiaShareInfo()
        val holder = view.tag as ViewHolder

        holder.photoView?.let {
            Glide.with(view.context)
                .load(info?.imageUrl)
                .into(it)

        }

        holder.titleView?.text = view.context.getString(R.string.family_photo_share_title)
        // Only the exact value "other" selects the other-source string. Null info, a null
        // photoFrom or any other value gets the default string.
        holder.contentView?.text = if (info?.photoFrom == "other") {
            view.context.getString(R.string.family_photo_share_content_other)
        } else {
            view.context.getString(R.string.family_photo_share_content)
        }

        //点击
        view.setClickListener(RalviLiaShareClickHandler(messageClickListener, info))
    }

    override fun getSummary(context: Context?, content: MessageContent): Spannable {
        content as RalviLiaShareMessage
        // Uses the same photoFrom rule as bindView, so the list summary matches the card's content
        // text.
        val summary = if(content.getRalviLiaShareInfo()?.photoFrom == "other"){
            context?.getString(R.string.family_photo_share_content_other)
        }else{
            context?.getString(R.string.family_photo_share_content)
        }
        return SpannableString("[${summary}]")
    }

    override fun checkContent(data: MessageContent) {
        data as RalviLiaShareMessage
    }

    /**
     * View references filled by newView and read back through the view tag in bindView.
     */
    class ViewHolder {
        var photoView: ImageView? = null
        var titleView: TextView? = null
        var contentView: TextView? = null
    }
}
