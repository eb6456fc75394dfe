/*
 * Epoxy model for one stranger conversation row, bound through the adapter_conversation layout.
 * bindHolder fills the name and avatar from UserInfoCache for the targetId, a one-line summary
 * from MessageRendererRegistry, the send time and the unread badge, then routes clicks to onClick.
 * Equality and hashCode use both the conversation and the onClick callback, so a new callback
 * instance counts as a different model unless that callback defines its own equality.
 */
package app.stranger.conversation

import app.viewbinding.ConversationItemBinding
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.R
import com.meta.box.ui.core.ViewBindingEpoxyModel
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import app.util6.TimeFormatter
import app.im.render.MessageRendererRegistry
import app.im.UserInfoCache

class StrangerConversationItem(
    private val conversation: MetaConversation,
    val onClick: (() -> Unit)?
) : ViewBindingEpoxyModel<ConversationItemBinding>(R.layout.adapter_conversation) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrangerConversationItem) return false

        if (conversation != other.conversation) return false
        if (onClick != other.onClick) return false

        return true
    }

    override fun bindHolder(binding: ConversationItemBinding): Unit = with(binding) {
        val targetId = conversation.targetId
        val userInfo = UserInfoCache.getUserInfo(targetId)

        userNameText.text = userInfo?.name

        // Inside run the receiver is the content TextView, so context below is that view's
        // context. A null message gives an empty string, and a missing renderer or null summary
        // gives the unknown-content text. Newlines become spaces, so a summary "hi" then "there"
        // shows as "hi there".
        contentText.run {
            val messageContent = conversation.messageContent
            val contentText = if (messageContent == null) {
                ""
            } else {
                val renderer = MessageRendererRegistry.getInstance()
                    .getProvider(messageContent.javaClass)
                if (renderer != null) {
                    renderer.getSummary(context, messageContent)?.toString()?.replace("\n", " ")
                        ?: context.getString(R.string.im_unknown_content)
                } else {
                    context.getString(R.string.im_unknown_content)
                }
            }

            text = contentText
        }

        timeText.text = conversation.sentTime?.let { TimeFormatter.formatDateSmart(it) }

        // The count text is always set, but the badge is shown only for a count above zero, so 0
        // is written but hidden.
        val unreadCount = conversation.unReadMessageCount
        val count = unreadCount.toString()
        unreadText.text = count
        unreadText.setVisibilityAnimatedPartial(unreadCount > 0)

        requestManager(binding)
            .asDrawable()
            .load(userInfo?.portraitUri)
            .placeholder(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(avatar)

        root.setClickListener(ConversationItemClickListener(this@StrangerConversationItem))
    }

    override fun hashCode(): Int {
        var result = conversation.hashCode()
        result = 31 * result + (onClick?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StrangerConversationItem(item=$conversation, onClick=$onClick)"
    }
}
