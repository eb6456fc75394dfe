/*
 * Renders group-pair-success chat messages as a card with a fixed image, a title and a sentence
 * naming the matched user, and supplies a bracketed title as the list summary. newView inflates
 * the card and stores a ViewHolder in the view tag, and bindView reads that tag back to fill the
 * three views. For sent messages the partner's name is looked up in UserInfoCache by the payload's
 * friend id; for received messages it is looked up by the conversation target. Clicks go to
 * GroupPairSuccessClickHandler.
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
import com.ly123.tes.mgs.metacloud.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.metacloud.model.Message
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.util6.SpannableHelper
import app.im.UserInfoCache

/**
 * Registers this provider for GroupPairSuccessMessage content, hides progress and read state, and
 * shows the warning indicator.
 */
@ProviderTag(
    messageContent = GroupPairSuccessMessage::class,
    showProgress = false,
    showReadState = false,
    showWarning = true
)
class GroupPairSuccessProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup, context: Context): View {
        // The view is inflated without attaching it to a parent, so the caller adds it. All the
        // providers shown here use the same card layout and view ids.
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_family_photo_share, null, false)
        val viewHolder = ViewHolder()

        viewHolder.photoView = view.findViewById(R.id.iv_photo)
        viewHolder.titleView = view.findViewById(R.id.tv_title)
        viewHolder.contentView = view.findViewById(R.id.tv_content)

        // bindView casts this tag back without a check, so it only works on views created by this
        // newView.
        view.tag = viewHolder
        return view
    }

    override fun bindView(view: View, data: MessageContent, uiMessage: UIMessage, messageClickListener: MessageAdapter.MessageActionCallback) {
        val content = data as GroupPairSuccessMessage
        val holder = view.tag as ViewHolder

        holder.photoView?.let {
            Glide.with(view.context)
                .load("https://cdn.example/1682328367345_577.png")
                .into(it)
        }

        holder.titleView?.text = view.context.getString(R.string.group_pair_success_title)

        // The two branches build the same text and differ only in where the partner id comes from:
        // sent messages use the payload's friend id, and all others use the conversation target
        // id.
        if (uiMessage.messageDirection == Message.MessageDirection.SEND) {
            val friendId = content.getGroupPairSuccessInfo()?.friendId
            // A null friend id or a cache miss leaves info null, and the name segment then becomes
            // an empty string.
            val info = friendId?.let { UserInfoCache.getUserInfo(it) }
            try {
                val spannableHelper = SpannableHelper()
                holder.contentView?.let {
                    // There are three segments, in order: the fixed prefix literal, the partner
                    // name and the content string. Each is followed by an appendColor call; the
                    // name gets color_ff7210 and the other two get color_666666.
                    spannableHelper.appendText("你与")
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_666666))
                    spannableHelper.appendText(info?.name ?: "")
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_ff7210))
                    spannableHelper.appendText(view.context.getString(R.string.group_pair_success_content))
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_666666))
                    it.text = spannableHelper.builder
                }
            } catch (e: Exception) {
                // If building the styled text throws, this fallback shows only the content string,
                // colored with color_666666, without the prefix or the name.
                holder.contentView?.let {
                    val builder = SpannableStringBuilder()
                    val text = view.context.getString(R.string.group_pair_success_content)
                    if (TextUtils.isEmpty(text)) throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")

                    // The builder is new, so start is 0 and the span covers the whole text. For
                    // example, a 12-character string gives a span from 0 to 12.
                    val start = builder.length
                    val end = start + (text?.length ?: 0)
                    builder.append(text)

                    val color = ContextCompat.getColor(view.context, R.color.color_666666)
                    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.text = builder
                }
            }
        } else {
            val userId = uiMessage.targetId
            val info = UserInfoCache.getUserInfo(userId)
            try {
                val spannableHelper = SpannableHelper()
                holder.contentView?.let {
                    spannableHelper.appendText("你与")
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_666666))
                    spannableHelper.appendText(info?.name ?: "")
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_ff7210))
                    spannableHelper.appendText(view.context.getString(R.string.group_pair_success_content))
                    spannableHelper.appendColor(ContextCompat.getColor(view.context, R.color.color_666666))
                    it.text = spannableHelper.builder
                }
            } catch (e: Exception) {
                holder.contentView?.let {
                    val builder = SpannableStringBuilder()
                    val text = view.context.getString(R.string.group_pair_success_content)
                    if (TextUtils.isEmpty(text)) throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")

                    val start = builder.length
                    val end = start + (text?.length ?: 0)
                    builder.append(text)

                    val color = ContextCompat.getColor(view.context, R.color.color_666666)
                    builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    it.text = builder
                }
            }
        }

        //点击
        view.setClickListener(GroupPairSuccessClickHandler(messageClickListener, content))
    }

    /**
     * The summary is the title string in square brackets whatever the payload holds. With a null
     * context, the template puts null between the brackets.
     */
    override fun getSummary(context: Context?, content: MessageContent): Spannable {
        content as GroupPairSuccessMessage
        return SpannableString("[${context?.getString(R.string.group_pair_success_title)}]")
    }

    /**
     * Validation is only the cast: content of any other type throws ClassCastException, and
     * matching content passes with no further checks.
     */
    override fun checkContent(data: MessageContent) {
        data as GroupPairSuccessMessage
    }


    /**
     * Holds the three card views found in newView. They are nullable, and every bind step accesses
     * them through a null-checked call, so a missing view is skipped instead of causing a failure.
     */
    class ViewHolder {
        var photoView: ImageView? = null
        var titleView: TextView? = null
        var contentView: TextView? = null
    }

}
