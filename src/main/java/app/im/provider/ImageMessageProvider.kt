/*
 * Renders image chat messages in a message list. newView inflates the row once and caches its
 * image view and percentage label in a ViewHolder stored as the view's tag. bindView later reads
 * that tag back to fill the row for one message. The label shows upload progress while sending, or
 * on a failed message that still needs resending. The image is rounded, loaded and made clickable
 * except while an upload is partway through, and the summary is a fixed string resource.
 */
package app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import chat.messages.MessageAdapter
import chat.messages.BaseMessageProvider
import com.meta.box.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AsyncImageViewNew
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent

/**
 * The annotation binds this provider to ImageMessage content, which is why bindView, getSummary
 * and checkContent can cast to ImageMessage; any other content would throw ClassCastException.
 */
@ProviderTag(messageContent = ImageMessage::class, showReadState = false, showProgress = false, showWarning = true)
class ImageMessageProvider: BaseMessageProvider<MessageContent>() {

    class ViewHolder {
        var imageView: AsyncImageViewNew? = null
        var textView: TextView? = null
    }

    override fun newView(group: ViewGroup, contect: Context): View {
        // The parent group is not passed, so the inflated row is returned unattached and the list
        // adds it itself.
        val view: View = LayoutInflater.from(contect).inflate(R.layout.imrongyun_rc_item_image_message_new, null, false)

        val viewHolder = ViewHolder()

        viewHolder.imageView = view.findViewById(R.id.rc_chat_img)
        viewHolder.textView = view.findViewById(R.id.tv_msg)
        // bindView reads this tag back as a ViewHolder, so it only works on views created here.
        view.tag = viewHolder

        return view
    }

    override fun bindView(v: View, content: MessageContent, data: UIMessage, callback: MessageAdapter.MessageActionCallback) {
        val imageMessage = content as ImageMessage
        var viewHolder: ViewHolder = v.getTag() as ViewHolder
        val percent = data.progress
        val mSentStatus = data.sentStatus

        // While sending below 100 percent the label shows progress, for example "40%" at progress
        // 40.
        if (mSentStatus == Message.SentStatus.SENDING && percent < 100) {
            viewHolder.textView?.text = "$percent%"
            viewHolder.textView?.visibility = View.VISIBLE
        } else {
            // A failed message keeps its label only if needResend returns true for its message id;
            // every other case hides the label.
            val needResend = (mSentStatus == Message.SentStatus.FAILED)
                    && MetaCloud.needResend(data.getMessageId())
            if (needResend) {
                viewHolder.textView?.text = "$percent%"
                viewHolder.textView?.visibility = View.VISIBLE
            } else {
                viewHolder.textView?.visibility = View.GONE
            }
        }

        // The image is skipped only while sending at 1 to 99 percent: at 0 it loads, at 50 it does
        // not, at 100 it loads again.
        if (!(mSentStatus == Message.SentStatus.SENDING && percent >= 1 && percent < 100)) {

            viewHolder.imageView?.setCornerRadius(20)
            // The thumbnail URI is preferred, with the remote URI as fallback; the local URI is
            // passed separately to loadImage.
            val uri = if (imageMessage.thumUri == null) imageMessage.remoteUri else imageMessage.thumUri
            viewHolder.imageView?.loadImage(v.context, uri, imageMessage.localUri)
            // Type 0 makes SwitchClickListener treat the message as an ImageMessage and open it
            // through the callback's image viewer.
            viewHolder.imageView?.setOnClickListener(SwitchClickListener(0, imageMessage, callback))
        }

    }

    override fun getSummary(context: Context?, data: MessageContent): Spannable {
        val data = data as ImageMessage

        return SpannableString(context?.getString(R.string.im_image_content))
    }

    /**
     * The cast is the whole check: content that is not an ImageMessage throws ClassCastException.
     */
    override fun checkContent(content: MessageContent) {
        val data = content as ImageMessage
    }
}
