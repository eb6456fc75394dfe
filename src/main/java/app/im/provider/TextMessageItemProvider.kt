/*
 * Binds text chat rows, showing either a GIF emoji or the text with inline emoji spans inside a
 * bubble. The bubble background and text color come from the sender's dress settings: the current
 * user for sent messages, and the cached or message-supplied user info for received ones. Bubble
 * images arrive as files through BubbleImageTarget. The pending Glide target is kept in the text
 * view's tag so the next bind can cancel it. A missing or failing setting falls back to a bundled
 * drawable or color.
 */
package app.im.provider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.meta.box.R
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.AutoLinkTextView
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.model.Message
import chat.messages.MessageAdapter.MessageActionCallback
import chat.messages.BaseMessageProvider
import app.ui.click2.EmojiCache
import app.im.UserInfoCache
import ninepatch.NinePatchChunk
import logging.Logger2

/**
 * 文本消息条目
 */
@ProviderTag(messageContent = TextMessage::class, showReadState = false, showWarning = true)
class TextMessageItemProvider : BaseMessageProvider<TextMessage>() {

    /**
     * Holds the two child views found once in newView and stored as the row tag, which bindView
     * casts back.
     */
    class ViewHolder {
        var messageText: AutoLinkTextView? = null
        var gifView: ImageView? = null
    }

    override fun newView(group: ViewGroup, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.rc_item_destruct_text_message , null)
        val holder = ViewHolder()
        holder.messageText = view.findViewById<View>(R.id.tv_message) as AutoLinkTextView
        holder.gifView = view.findViewById<ImageView>(R.id.img_gif)
        view.tag = holder
        return view
    }


    override fun bindView(
        v: View,
        content: TextMessage,
        data: UIMessage,
        messageClickListener: MessageActionCallback
    ) {
        val holder = v.tag as ViewHolder
        // Sent messages use the signed-in user's bubble with the right-side default, and received
        // ones use the left-side default. A null anywhere in the nineBit chain also yields the
        // default.
        if (data.messageDirection == Message.MessageDirection.SEND) {
            try {
                holder.messageText?.let {
                    v.context.loadBubbleBackground(it,
                        UserInfoCache.currentUserInfo?.dressUseOther?.chatBubbleUse?.nineBit,
                        R.drawable.imrongyun_rc_ic_bubble_right_new)
                }
            } catch (e: Exception) {
                holder.messageText?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_right_new)
            }
        } else {
            try {
                // Prefers the cached profile for the conversation target and falls back to the
                // user info attached to the message.
                val userInfo = UserInfoCache.getUserInfo(data.targetId) ?: data.userInfo
                holder.messageText?.let {
                    v.context.loadBubbleBackground(
                        it,
                        userInfo?.dressUseOther?.chatBubbleUse?.nineBit,
                        R.drawable.imrongyun_rc_ic_bubble_left_new)
                }
            } catch (e: Exception) {
                holder.messageText?.setBackgroundResource(R.drawable.imrongyun_rc_ic_bubble_left_new)
            }
        }

        try {
            val holder = v.tag as ViewHolder
            val expressionMap = EmojiCache.codeMap
            // The whole message text is the lookup key, so only a message that is exactly one
            // emoji code can show as a GIF. A value that is not a GifEmojiInfo throws and ends the
            // bind in the outer catch.
            val gif = EmojiCache.codeMap[content.content] as GifEmojiInfo?
            holder.messageText?.setText(content.content)
            if (gif != null && gif.path.endsWith(".gif", false)) {
                holder.gifView?.setVisibility(View.VISIBLE)
                holder.messageText?.setVisibility(View.GONE)
                holder.gifView?.let {
                    Glide.with(v.getContext()).load(gif.path).into(it)
                }
            } else {
                holder.gifView?.setVisibility(View.GONE)
                holder.messageText?.setVisibility(View.VISIBLE)
                // Both sizes are dp converted to pixels and rounded. At density 3.0, 24 dp gives
                // 72.5, truncated to 72, and 17 dp gives 51.
                val spannable = EmojiCache.toSpannable(
                    v.getContext(), content.content,
                    (v.getContext().getResources().getDisplayMetrics().density * 24f + 0.5f).toInt(),
                    (v.getContext().getResources().getDisplayMetrics().density * 17f + 0.5f).toInt()
                )
                holder.messageText?.setText(spannable)
            }

            if (data.messageDirection == Message.MessageDirection.SEND) {
                holder.messageText?.let {
                    try {
                        // parseColor throws on a null or unparsable string, so a missing dress
                        // color falls through to white.
                        it.setTextColor(Color.parseColor(
                            UserInfoCache.currentUserInfo?.dressUseOther?.chatBubbleUse?.textColor))
                    } catch (e: Exception) {
                        it.setTextColor(Color.parseColor("#FFFFFF"))
                    }
                }
            } else {
                try {
                    (UserInfoCache.getUserInfo(data.targetId) ?: data.userInfo).let {
                        holder.messageText?.setTextColor(Color.parseColor(
                            it?.dressUseOther?.chatBubbleUse?.textColor)
                        )
                    }
                } catch (e: Exception) {
                    holder.messageText?.setTextColor(Color.parseColor("#e5000000"))
                }
            }
            // Each bind installs a fresh listener with this provider, the row, the message and the
            // callback. This replaces the one left by an earlier bind of a recycled row.
            holder.messageText?.setOnLongClickListener(
                MessageLongClickListener(
                    this,
                    v,
                    data,
                    messageClickListener
                )
            )
            holder.messageText?.applyAutoLink()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the list preview: a fixed burn notice for self-destructing messages, otherwise the
     * text cut to 100 characters. For example, a 250-character message yields its first 100. Null
     * data or content returns null.
     */
    override fun getSummary(context: Context?, data: TextMessage?): Spannable? {
        var view: SpannableString? = null

        if (data?.isDestruct == true) {
            view = SpannableString(context?.getString(R.string.rc_message_content_burn))
        } else {
            try {
                data?.content?.let {
                    view =  if (it.length > 100) {
                        it.substring(0, 100)
                    } else {
                        it
                    }.let {  SpannableString(it) }
                }
            }catch (e:Exception){}
        }
        return view
    }

    override fun checkContent(data: TextMessage) {
    }

    // Loads the bubble image as a file and applies it as background; falls back to defaultRes
    fun Context.loadBubbleBackground(
        view: AutoLinkTextView, url: String?, @DrawableRes defaultRes: Int
    ) {
        // Glide.with rejects a destroyed activity, so binding into a finished screen leaves the
        // background untouched.
        if (this is Activity && isDestroyed) return
        // Cancels the target an earlier bind stored on this view, so a slow old download cannot
        // overwrite the bubble chosen now. Clear accepts null when nothing was stored.
        Glide.with(this).clear(view.getTag(R.id.tv_message) as? Target<*>)
        if (url.isNullOrEmpty()) {
            view.setBackgroundResource(defaultRes)
        } else {
            val requestBuilder = Glide.with(this).asFile().load(url)
            // into returns the target, which is kept under the tv_message key for the next call's
            // clear.
            view.setTag(R.id.tv_message, requestBuilder.into(
                BubbleImageTarget(this@TextMessageItemProvider, this, view, defaultRes)
            ))
        }
    }

    /**
     * A valid chunk in the image makes the bubble stretch only in its marked regions, with padding
     * parsed from that chunk. Without one, the bitmap is set as a plain drawable and stretches as
     * a whole.
     */
    fun Context.setNinePatchBackground(view: View, bitmap: Bitmap) {
        val chunk = bitmap.ninePatchChunk
        if (NinePatch.isNinePatchChunk(chunk)) {
            val drawable = NinePatchDrawable(
                resources, bitmap,
                chunk, NinePatchChunk.parse(chunk).padding,
                null
            )
            view.background = drawable
        } else {
            Logger2.instance.debug("nineImage false")
            view.background = BitmapDrawable(bitmap)
        }
    }
}
