/*
 * Renders chat messages whose content is a GameCardMessage as a game card. newView inflates the
 * card layout and stores a ViewHolder in the view's tag. bindView parses the message's gameInfo
 * JSON into a GameCardInfo, fills the name, the rounded icon and the size/popularity line, and
 * makes the whole row clickable through GameCardClickListener. When the content is null or its
 * JSON does not parse, every field and the click listener are reset, so a recycled row never keeps
 * an earlier card. getSummary returns a fixed string resource as the message's preview text.
 */
package chat.message.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import chat.messages.BaseMessageProvider
import chat.messages.MessageAdapter
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.model.MessageContent
import com.meta.box.R
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import unnamed.gson
import ui.listener.GameCardClickListener

@ProviderTag(messageContent = GameCardMessage::class, showReadState = false, showWarning = true)
class GameCardMessageItemProvider : BaseMessageProvider<MessageContent>() {

    override fun newView(group: ViewGroup, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_im_game_card, null)
        // bindView casts the tag back to ViewHolder, so every view it binds must come from
        // newView.
        view.tag = ViewHolder(view)
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        view: View,
        messageContent: MessageContent?,
        message: UIMessage?,
        callback: MessageAdapter.MessageActionCallback?
    ) {
        // A nullable cast: null content leaves gameCardInfo null, so the views are cleared.
        val content = messageContent as GameCardMessage?
        val holder = view.tag as ViewHolder
        // Malformed JSON yields no card instead of an exception
        val gameCardInfo = content?.gameInfo?.let {
            runCatching {
                gson.fromJson<GameCardMessage.GameCardInfo>(it, object : TypeToken<GameCardMessage.GameCardInfo>() {}.type)
            }.getOrNull()
        }
        if (gameCardInfo != null) {
            holder.gameName.text = gameCardInfo.gameName
            // The corner radius is 10dp converted to pixels and rounded to the nearest whole
            // pixel: at density 2.75, 27.5 + 0.5 gives 28 px. The placeholder shows until the icon
            // has loaded.
            Glide.with(view.context)
                .load(gameCardInfo.gameIcon)
                .placeholder(R.drawable.placeholder_corner_10)
                .transform(
                    RoundedCornersTransform(
                        (view.context.resources.displayMetrics.density * 10f + 0.5f).toInt()
                    ),
                ).into(holder.gameIcon)
            // Either piece may be skipped: a size of 1024 or less is left out, and so is a
            // download count of zero or below, so the line can end up empty.
            holder.gameInfo.text = SpannableStringBuilder("").also {
                if (gameCardInfo.gameFileSize > 1024L) {
                    // The two trailing spaces separate the size from the popularity count that may
                    // follow it.
                    it.append("${CommentUiHelper.formatSizeCeil(gameCardInfo.gameFileSize)}  ")
                }
                if (gameCardInfo.gameDownloadCount > 0) {
                    it.append("${CommentUiHelper.formatCount(gameCardInfo.gameDownloadCount, null)}人气")
                }
            }

            // A new listener is set on each bind, carrying this card's info and the callback and
            // replacing whatever an earlier bind set.
            view.setOnClickListener(GameCardClickListener(1, gameCardInfo, callback))
        } else {
            holder.gameName.text = ""
            // Clearing the Glide request cancels any icon load still running for an earlier card,
            // so that load cannot land on this row after the reset.
            Glide.with(view.context).clear(holder.gameIcon)
            holder.gameIcon.setImageDrawable(null)
            holder.gameInfo.text = ""
            view.setOnClickListener(null)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun checkContent(content: MessageContent?) {
    }

    override fun getSummary(context: Context?, content: MessageContent?): Spannable =
        SpannableString(context?.getString(R.string.im_game_card_content))

    class ViewHolder(v: View) {
        val gameIcon: AppCompatImageView = v.findViewById(R.id.ivGameIcon)
        val gameName: AppCompatTextView = v.findViewById(R.id.tvGameName)
        val gameInfo: AppCompatTextView = v.findViewById(R.id.tvGameInfo)
    }

}
