/*
 * Binds UGC game card rows. The message carries the game as a JSON string, which is parsed into
 * UgcGameInfo and shown as name, author, formatted popularity and a rounded icon. A click on the
 * card hands the parsed info to the adapter callback. Missing or unparsable JSON resets the row
 * through clearRow instead.
 */
package app.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.gson.reflect.TypeToken
import com.meta.box.R
import com.ly123.tes.mgs.im.model.ProviderTag
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import chat.messages.MessageAdapter.MessageActionCallback
import chat.messages.BaseMessageProvider
import unnamed.gson

/**
 * UGC游戏卡片消息提供者
 */
@ProviderTag(
    messageContent = UgcGameCardMessage::class,
    showReadState = false,
    showWarning = true
)
class UgcGameCardMessageItemProvider: BaseMessageProvider<UgcGameCardMessage>() {

    override fun newView(group: ViewGroup?, context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.imrongyun_rc_item_ugc_game_card_message, null)
        view.tag = ViewHolder(view)
        return view
    }

    override fun bindView(
        view: View,
        data: UgcGameCardMessage?,
        message: UIMessage?,
        callback: MessageActionCallback?
    ) {
        val holder = view.tag as ViewHolder
        // With no card data the row is cleared and the bind stops early, so a recycled row does
        // not show the values from its previous bind.
        val ugcGameCardInfo = data?.ugcGameInfo ?: return clearRow(view, holder)
        // Parse errors become null through runCatching, so bad JSON clears the row instead of
        // crashing the bind.
        val ugcGameInfo = runCatching {
            val type = object : TypeToken<UgcGameCardMessage.UgcGameInfo>() {}.type
            gson.fromJson<UgcGameCardMessage.UgcGameInfo>(ugcGameCardInfo, type)
        }.getOrNull()?: return clearRow(view, holder)

        holder.gameName.text = ugcGameInfo.ugcGameName
        holder.authorName.text = ugcGameInfo.authorName
        
        // Format popularity
        val popularity = ugcGameInfo.popularity
        // Thresholds are checked from largest down. 1_234_567 shows 1.2m, 15_300 shows 15.3K,
        // 9_999 stays 9999, and a billion or more is capped at 999.9m+.
        val popularityText = when {
            popularity >= 1_000_000_000 -> "999.9m+"
            popularity >= 1_000_000 ->{
                String.format("%.1fm", popularity/1_000_000.0)
            }
            popularity >= 10_000 ->{
                String.format("%.1fK", popularity/1_000.0)
            }
            else -> popularity.toString()
        }
        holder.popularity.text = view.context.getString(R.string.im_ugc_game_card_popularity, popularityText)
        val requestBuilder =
            Glide.with(view.context).load(ugcGameInfo.ugcIcon)
                .error(R.drawable.placeholder_corner_12)
                .placeholder(R.drawable.placeholder_corner_12)
        // The corner radius is 12 dp in pixels, rounded. At density 2.75, 33.5 becomes 33.
        requestBuilder.transform(RoundedCorners(view.context.resources.displayMetrics.density.times(12).plus(0.5f).toInt()))
            .into(holder.gameIcon)

        // Handle click on the card
        view.setOnClickListener {
            callback?.onGameCardClick(ugcGameInfo)
        }
    }

    /**
     * Resets every field bindView sets and cancels any pending icon load so it cannot land later.
     * It then shows the placeholder.
     */
    private fun clearRow(view: View, holder: ViewHolder) {
        holder.gameName.text = null
        holder.authorName.text = null
        holder.popularity.text = null
        Glide.with(view.context).clear(holder.gameIcon)
        holder.gameIcon.setImageResource(R.drawable.placeholder_corner_12)
        view.setOnClickListener(null)
    }

    override fun getSummary(context: Context?, data: UgcGameCardMessage?): Spannable {
        return  SpannableString(context?.getString(R.string.im_ugc_game_card_content))
    }

    override fun checkContent(data: UgcGameCardMessage?) {
    }

    /**
     * Looks up the four child views once at construction. newView stores the holder as the row tag
     * for bindView.
     */
    class ViewHolder(view: View) {
        val gameIcon: ImageView = view.findViewById(R.id.iv_game_icon)
        val gameName: TextView = view.findViewById(R.id.tv_game_name)
        val authorName: TextView = view.findViewById(R.id.tv_author_name)
        val popularity: TextView = view.findViewById(R.id.tv_popularity)
    }
}
