/*
 * Renders InviteMessage content as an invite row. newView inflates the invite layout. bindView
 * binds the view again, parses the message's inviteInfoJson with GsonUtil, and shows the game's
 * rounded icon and an invite sentence built from its game name. A tap passes the parsed info to
 * the callback's onInviteClick. When no info is parsed, the icon request, the text and the
 * listener are cleared, so a recycled row keeps nothing from an earlier invite. getSummary returns
 * a fixed string resource.
 */
package chat.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.viewbinding.AdapterMgsMessageInviteAppBinding
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.setClickListener
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform

@ProviderTag(messageContent = InviteMessage::class, showReadState = false, showWarning = true)
class InviteMessageItemProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_mgs_message_invite_app, null, false)
        // The binding is not kept in the view's tag, so bindView binds again from the view each
        // time. Generated bind throws if a required view is missing from the layout.
        val viewBinding = AdapterMgsMessageInviteAppBinding.bind(view)
        return viewBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        view: View,
        messageContent: MessageContent?,
        uiMessage: UIMessage?,
        action: MessageAdapter.MessageActionCallback?
    ) {
        val content = messageContent as InviteMessage?
        val binding = AdapterMgsMessageInviteAppBinding.bind(view)
        val info = GsonUtil.gsonSafeParse<InviteMessage.InviteInfo>(content?.inviteInfoJson)
        // A null parse result clears the icon, the text and the click listener.
        info?.let {
            Glide.with(binding.ivIcon).load(it.imgUrl)
                .transform(RoundedCornersTransform(kotlin.jvm.internal.AppHelpers.dpToPx(10)))
                .into(binding.ivIcon)
            binding.tvInviteText.text = "我正在${it.gameName}中, 快来和我玩吧"
            // The listener captures the info from this bind. With a null callback, a tap does
            // nothing.
            view.setClickListener {
                action?.onInviteClick(info)
            }
        } ?: run {
            Glide.with(binding.ivIcon).clear(binding.ivIcon)
            binding.tvInviteText.text = ""
            view.setOnClickListener(null)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun checkContent(message: MessageContent?) {
    }

    override fun getSummary(context: Context?, messageContent: MessageContent?): Spannable =
        SpannableString(context?.getString(R.string.room_invite))
}
