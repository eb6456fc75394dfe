/*
 * Shows Unicode emoji in a RecyclerView, one TextView per EmojiInfo, turning each stored code
 * point into text at bind time and routing taps through ItemClickListener, which reads back this
 * adapter's list and listener.
 */
package app.emoticon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.click2.ChatMessage
import app.ui.click2.EmojiCache
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.emoticon.EmojiInfo

class EmojiAdapter constructor(
    val list: ArrayList<EmojiInfo>, private val layoutId: Int?, val listener: ChatMessage?
) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Ids are just positions, so they change whenever items shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    internal class EmojiViewHolder(itemView: View) :
        ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.rc_ext_emoji_item)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // A null layoutId selects the built-in emoji cell; any layout used must contain a TextView
        // with id rc_ext_emoji_item or creating the holder fails.
        return if (layoutId == null) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rc_ext_emoji, null, false)
            EmojiViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(layoutId, null, false)
            EmojiViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val emojiHolder: EmojiViewHolder = holder as EmojiViewHolder
        EmojiCache.getInstance()
        // Character.toChars gives one char for a code point up to 0xFFFF, such as 0x263A, and a
        // surrogate pair of two chars above it, such as 0x1F600.
        val color: CharArray = Character.toChars(list[position].code)
        val emojiText: String = String(color)
        emojiHolder.textView.text = emojiText
        emojiHolder.textView.setOnClickListener(ItemClickListener(this, position))
    }

}
