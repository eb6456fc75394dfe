package app.ui.click2

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import com.ly123.tes.mgs.im.emoticon.EmojiData
import com.ly123.tes.mgs.im.emoticon.EmojiInfo
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo

/**
 * The emoji the app knows: the built-in emoji (code points, filled by initEmojis) and the
 * downloaded emoji groups (filled by EmojiInteractor), with the text conversions that show them.
 * A downloaded emoji stands in text as its code, a tag like "[name]".
 */
object EmojiCache {

    /** The downloaded groups, in panel order. */
    var emojiList: ArrayList<EmojiData> = ArrayList()

    /** Every downloaded emoji by its code. */
    val codeMap: HashMap<String?, GifEmojiInfo> = HashMap()

    /** The emoji of each downloaded group, by group id. */
    val groupMap: HashMap<String, ArrayList<GifEmojiInfo>> = HashMap()

    /** The built-in emoji by code point. */
    val emojiConvertMap: HashMap<Int, EmojiInfo> = HashMap()

    /** The built-in emoji in panel order. */
    val sEmojis: ArrayList<EmojiInfo> = ArrayList()

    private val TAG = Regex("\\[[^\\[\\]]+]")

    fun getInstance(): EmojiCache = this

    /** The downloaded group with this id, or null. */
    fun getEmojiData(id: String?): EmojiData? = emojiList.find { it.id.toString() == id }

    /** The emoji tags ("[...]") in [content], in order. */
    fun parseEmojis(content: String?): List<String> =
        if (content.isNullOrEmpty()) emptyList() else TAG.findAll(content).map { it.value }.toList()

    /**
     * [text] with each known emoji tag drawn as its image, [imageSize] px square, and each built-in
     * emoji drawn at [emojiSize] px.
     */
    fun toSpannable(context: Context, text: String?, imageSize: Int, emojiSize: Int): SpannableString {
        val builder = SpannableStringBuilder(text ?: "")
        for (match in TAG.findAll(builder)) {
            val drawable = imageOf(match.value, imageSize, imageSize) ?: continue
            builder.setSpan(
                ImageSpan(drawable), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        var index = 0
        while (index < builder.length) {
            val codePoint = Character.codePointAt(builder, index)
            val count = Character.charCount(codePoint)
            if (emojiConvertMap.containsKey(codePoint)) {
                builder.setSpan(
                    AbsoluteSizeSpan(emojiSize), index, index + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            index += count
        }
        return SpannableString(builder)
    }

    /** The emoji tag [code] drawn as its image, [width] by [height] px; the bare code when unknown. */
    fun generateEmojiSpan(context: Context, code: String, width: Int, height: Int): SpannableString {
        val span = SpannableString(code)
        val drawable = imageOf(code, width, height) ?: return span
        span.setSpan(ImageSpan(drawable), 0, code.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    /**
     * The tabs of the emoji panel: the built-in emoji when [showNormal], then each downloaded
     * group of a kind that is shown. Sticker (gif) grids have [gifColumns] columns, emoji grids
     * [emojiColumns]; [showBackground] and [showDelete] go to every tab.
     */
    fun build(
        showNormal: Boolean,
        showStatic: Boolean,
        showGif: Boolean,
        gifColumns: Int = 4,
        emojiColumns: Int = 7,
        showBackground: Boolean = true,
        showDelete: Boolean = true,
    ): ArrayList<EmojiItem> {
        val items = ArrayList<EmojiItem>()
        if (showNormal) {
            items.add(EmojiItem(EmojiType.NORMAL_EMOJI, "", emojiColumns, showBackground, showDelete))
        }
        for (data in emojiList) {
            val id = data.id.toString()
            if (!groupMap.containsKey(id)) continue
            if (data.type == EmojiData.TYPE_GIF && showGif) {
                items.add(EmojiItem(EmojiType.GIF_EMOJI, id, gifColumns, showBackground, showDelete))
            } else if (data.type == EmojiData.TYPE_STATIC && showStatic) {
                items.add(EmojiItem(EmojiType.STATIC_EMOJI, id, emojiColumns, showBackground, showDelete))
            }
        }
        return items
    }

    private fun imageOf(code: String, width: Int, height: Int): Drawable? {
        val info = codeMap[code] ?: return null
        val drawable = Drawable.createFromPath(info.path) ?: return null
        drawable.setBounds(0, 0, width, height)
        return drawable
    }
}
