/*
 * Html tag handler that turns mfont elements into size and color spans. On each mfont tag it uses
 * reflection to read the parser's current element attributes into a shared map. It records the
 * output length at the opening tag, and at the closing tag it spans that range using the size and
 * color attributes.
 */
package app.ui

import android.graphics.Color
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import java.util.HashMap
import org.xml.sax.XMLReader

class FontTagHandler : Html.TagHandler {
    /**
     * startIndex is a single field, so a nested mfont opening tag replaces the outer start before
     * the outer tag closes.
     */
    var startIndex = 0
    var endIndex = 0
    val tagName = "mfont"
    /**
     * Cleared at each opening tag, then filled from that tag's attributes.
     */
    val attributes: HashMap<String, String> = HashMap()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (tag.equals(tagName, true)) {
            if (opening) attributes.clear()
            try {
                val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
                elementField.isAccessible = true
                val element = elementField[xmlReader]
                val attsField = element.javaClass.getDeclaredField("theAtts")
                attsField.isAccessible = true
                val atts = attsField[element]
                val dataField = atts.javaClass.getDeclaredField("data")
                dataField.isAccessible = true
                val data = dataField[atts] as Array<String>
                val lengthField = atts.javaClass.getDeclaredField("length")
                lengthField.isAccessible = true
                val len = lengthField[atts] as Int
                // Each attribute occupies five slots in data: slot 1 is taken as the key and slot
                // 4 as the value.
                for (i in 0 until len) {

                    // 这里分别获取 key 与 value
                    attributes[data[i * 5 + 1]] = data[i * 5 + 4]
                }
            } catch (e: Exception) {
            }

            if (opening) {
                // 开始标签
                startIndex = output.length
            } else {
                // 结束标签
                endIndex = output.length
                val color: String? = attributes["color"]
                val size: String? = attributes["size"]
                val sizePx: Int
                // Html-style sizes 1 to 7 map to dp values; for example, size "3" gives 16 dp,
                // which is then converted to pixels. Any other value, including null, gives -1 and
                // no size span.
                sizePx = when (size) {
                    "1" -> 12
                    "2" -> 13
                    "3" -> 16
                    "4" -> 18
                    "5" -> 24
                    "6" -> 32
                    "7" -> 48
                    else -> -1
                }
                if (sizePx > 0) {
                    output.setSpan(AbsoluteSizeSpan(kotlin.jvm.internal.AppHelpers.dpToPx(sizePx)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // A null color fails at !! and an unparsable one fails in parseColor. Both become
                // null through getOrNull, so no color span is added.
                color.runCatching {
                    Color.parseColor(this!!)
                }.getOrNull()?.let {
                    output.setSpan(ForegroundColorSpan(it), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
