/*
 * Binds each MGSMessage row into a TextView by turning the message into styled text, choosing a
 * builder by the value of mgsMessageExtra.type. Stranger messages show the tip view and put a
 * colored name prefix before the emoji-expanded content. Friend-join rows set plain text with a
 * color and a shadow. Friend-ask rows end with an icon that carries a FriendAskSpan. Every other
 * type is built inside runCatching, so any exception leaves the row with empty text. The private
 * appendNonEmpty and appendColored helpers throw on empty text, and that catch is what absorbs
 * those throws.
 */
package app.mgs.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import logging.Logger2
import app.ui.click2.EmojiCache
import app.util6.SpannableHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import org.koin.core.context.GlobalContext

class MgsMessageProvider(metaApp: Context, layoutRes: Int) : AbstractBaseAdapter<MGSMessage, BaseViewHolder>(layoutRes) {

    /**
     * Both interactors are resolved from Koin's GlobalContext when the adapter is constructed, so
     * Koin must already be started with these definitions or construction fails; mgsInteractor
     * supplies the game info used later for rich-text rows.
     */
    private val mgsInteractor: MgsInteractor = GlobalContext.get().get()
    private val accountInteractor: AccountInteractor = GlobalContext.get().get()

    /**
     * Runs on every bind of a recycled holder, so each branch has to set the text itself.
     */
    override fun convert(holder: BaseViewHolder, item: MGSMessage) {
        val tvContent = holder.getView<TextView>(R.id.tv_mgs_content)
        val tvChatTip = holder.getView<View>(R.id.tv_stranger_chat)
        // The stranger-chat tip is hidden for every row before the type branch runs.
        tvChatTip.gone(true)
        // A null extra or a null type falls into the final else, and the inner when there also
        // reaches its else, so such a row shows the unsupported-message string.
        when (item.mgsMessageExtra?.type) {
            //当非好友向你对话时候收到此消息
            "stranger_text_message" -> {
                val view = holder.getView<View>(R.id.tv_stranger_chat)
                view.setVisibilityAnimatedPartial()
                val content = item.content?.let {
                    EmojiCache.toSpannable(
                        context,
                        it,
                        (context.resources.displayMetrics.density * 16f + 0.5f).toInt(),
                        (context.resources.displayMetrics.density * 12f + 0.5f).toInt()
                    )
                }
                // Only an explicit true counts as sent; false or a null extra takes the received
                // layout in the else branch.
                if ((item.mgsMessageExtra?.isSend == true)) {
                    val text = SpannableHelper().apply {
                        appendText("我：@" + item.mgsMessageExtra?.imUser?.name + "：")
                        appendColor(ContextCompat.getColor(context, R.color.color_00FFCE))
                        appendText(content)
                        appendColor(ContextCompat.getColor(context, R.color.white))
                    }.builder
                    tvContent.setText(text)
                } else {
                    val text = SpannableHelper().apply {
                        appendText(item.mgsMessageExtra?.imUser?.name + "@你：")
                        appendColor(ContextCompat.getColor(context, R.color.color_00FFCE))
                        appendText(content)
                        appendColor(ContextCompat.getColor(context, R.color.white))
                    }.builder
                    tvContent.setText(text)
                }
            }

            /** 好友加入房间 */
            "friend_join_room" -> {
                tvContent.text = item.content
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_4DFBF1))
                tvContent.setShadowLayer(3f, 0f, 0.3f, ContextCompat.getColor(context, R.color.black_40))
            }

            "friend_ask_room" -> {
                item.mgsMessageExtra?.let { msgExtra ->
                    val adapterPosition = holder.layoutPosition
                    val builder = SpannableStringBuilder()
                        .appendColored(item.content + " image", context, R.color.color_FFE894)
                    // Only isAgreeFriend == true selects the agree icon; false or null both use
                    // the other icon.
                    val iconRes = when (msgExtra.isAgreeFriend) {
                        true -> R.drawable.icon_add_friend_agree
                        else -> R.drawable.icon_add_friend_recive
                    }
                    val drawable = ContextCompat.getDrawable(context, iconRes)
                    // ImageSpan draws the drawable within its bounds, so the bounds are set to the
                    // intrinsic size; without them the icon would draw at zero size.
                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    val imageSpan = ImageSpan(drawable!!, DynamicDrawableSpan.ALIGN_CENTER)
                    // 末尾的 "image" 替换为图标并可点击
                    builder.setSpan(imageSpan, builder.length - 5, builder.length, 2)
                    // The click span covers the same five placeholder characters as the ImageSpan,
                    // so a tap on the icon reaches FriendAskSpan.
                    builder.setSpan(
                        FriendAskSpan(true, this@MgsMessageProvider, adapterPosition, item, msgExtra, tvContent),
                        builder.length - 5,
                        builder.length,
                        2
                    )
                    tvContent.setLineSpacing(0f, 1.5f)
                    tvContent.text = builder
                    // LinkMovementMethod passes touch events on the text to clickable spans;
                    // without it the span over the icon receives no taps.
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                }
            }


            else -> {
                // Shadows the adapter's context with the item view's context for everything built
                // inside the else branch.
                val context = holder.itemView.context
                // Game info is read once per bind and used only for the display-name prefix of
                // rich-text rows.
                val gameEntity = mgsInteractor.gameInfo
                Logger2.d("mgs_message %s", gameEntity?.displayName)
                // Exceptions thrown while building, including those from appendColored and
                // appendNonEmpty on empty text, are caught here; for example, an information_room
                // message with empty content logs the error and the row shows empty text.
                val msg = runCatching {
                    when (item.mgsMessageExtra?.type) {
                        "text_room" -> {
                            val content = item.content?.let {
                                EmojiCache.toSpannable(
                                    context,
                                    it,
                                    (context.resources.displayMetrics.density * 16f + 0.5f).toInt(),
                                    (context.resources.displayMetrics.density * 12f + 0.5f).toInt()
                                )
                            }
                            SpannableHelper().apply {
                                appendText(item.mgsMessageExtra?.imUser?.name + ": ")
                                appendColor(ContextCompat.getColor(context, R.color.color_FFE894))
                                appendText(content)
                                appendColor(ContextCompat.getColor(context, R.color.white))
                            }.builder
                        }

                        "information_room" -> {
                            SpannableStringBuilder().appendColored(item.content, context, R.color.color_FFD093)
                        }

                        "join_room", "quit_room" -> {
                            Logger2.d("mgs_message_joinorleave data.content= %s", item.content)
                            SpannableHelper().apply {
                                appendText(item.mgsMessageExtra?.imUser?.name + " ")
                                appendColor(ContextCompat.getColor(context, R.color.color_FFE894))
                                appendText(" " + item.content)
                                appendColor(ContextCompat.getColor(context, R.color.white))
                            }.builder
                        }

                        "rtf_text_room" -> {
                            // The raw content is styled by ranges from item.style, and each
                            // styleItem applies every entry of its typeList to the range from
                            // startingPoint to endingPoint.
                            var spannableString = SpannableStringBuilder(item.content)
                            item.style?.styleItemList?.let { styleItemlist ->
                                for (styleItem in styleItemlist) {

                                    styleItem.typeList?.let { typeList ->
                                        for (type in typeList) {
                                            when (type.styleType) {
                                                "bold" -> {
                                                    val begin = styleItem.startingPoint
                                                    val end = styleItem.endingPoint
                                                    // Wrapping the current builder in a new
                                                    // SpannableStringBuilder copies its text and the
                                                    // spans already set, so styles from earlier items
                                                    // are kept.
                                                    spannableString = SpannableStringBuilder(spannableString)
                                                    val bold: CharacterStyle = StyleSpan(Typeface.BOLD)
                                                    try {
                                                        // setSpan throws when the range lies outside the
                                                        // text or is reversed; for example, a range of 2..8
                                                        // on five characters is caught here, that one style
                                                        // is skipped, and the loop goes on.
                                                        spannableString.setSpan(bold, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }

                                                "underlined" -> {
                                                    val value = type.value
                                                    val begin = styleItem.startingPoint
                                                    val end = styleItem.endingPoint
                                                    spannableString = SpannableStringBuilder(spannableString)
                                                    val boldFont: CharacterStyle = UnderlineSpan()
                                                    try {
                                                        spannableString.setSpan(boldFont, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }

                                                "color" -> {
                                                    val value = type.value
                                                    val begin = styleItem.startingPoint
                                                    val end = styleItem.endingPoint
                                                    spannableString = SpannableStringBuilder(spannableString)
                                                    try {
                                                        val foregroundSpan: CharacterStyle =
                                                            ForegroundColorSpan(Color.parseColor(value?.trim()))
                                                        spannableString.setSpan(foregroundSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                                    } catch (e: Exception) {
                                                        e.printStackTrace()
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            }
                            // The prefix always ends in ": ", so appendColored does not throw
                            // here, and the styled content with its spans is appended after that
                            // colored prefix.
                            SpannableStringBuilder()
                                .appendColored(gameEntity?.displayName + ": ", context, R.color.color_FFD093)
                                .append(spannableString)
                        }

                        else -> {
                            // Types that are not recognised show a fixed string resource;
                            // appendNonEmpty would throw if that string were empty, which sends
                            // the row to the empty fallback.
                            SpannableStringBuilder().appendNonEmpty(context.getString(R.string.mgs_message_un_support))
                        }
                    }
                }.getOrElse { e ->
                    Logger2.d("mgs_message_error %s", e.message)
                    SpannableStringBuilder()
                }
                tvContent.text = msg
            }
        }
    }

    /** 追加文本，文本为空时抛出异常 */
    private fun SpannableStringBuilder.appendNonEmpty(text: CharSequence?): SpannableStringBuilder {
        // TextUtils.isEmpty treats both null and a zero-length sequence as empty, and either one
        // throws before anything is appended.
        if (TextUtils.isEmpty(text)) {
            throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
        }
        length
        append(text)
        return this
    }

    /** 追加文本并设置前景色，文本为空时抛出异常 */
    private fun SpannableStringBuilder.appendColored(
        text: CharSequence?,
        context: Context,
        colorRes: Int
    ): SpannableStringBuilder {
        if (TextUtils.isEmpty(text)) {
            throw NullPointerException("SpannableHelper.Builder#text(CharSequence text) params can not be empty!")
        }
        // The start is captured before appending, so the color covers only the new text; if the
        // builder already holds "Game: " (6 chars), appending "hi" colors the range 6..8.
        val start = length
        val textLength = text?.length ?: 0
        append(text)
        val color = ContextCompat.getColor(context, colorRes)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended afterwards does not take on this color.
        setSpan(ForegroundColorSpan(color), start, textLength + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
