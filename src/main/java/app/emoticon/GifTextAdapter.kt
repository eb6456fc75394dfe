/*
 * Shows GIF emoji with a caption in a RecyclerView: each row binds a GifEmojiInfo's text to a
 * TextView, loads its path with Glide into an ImageView, and hands row taps to
 * AdapterClickListener with this adapter and the bound position.
 */
package app.emoticon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.click.AdapterClickListener
import app.ui.click2.ChatMessage
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo

class GifTextAdapter(
    val list: ArrayList<GifEmojiInfo>, private val layoutId: Int?, val listener: ChatMessage?
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Both views are looked up once per holder; a custom layout must contain tv_des and img_emoji
     * or construction fails.
     */
    internal class TextViewHolder(itemView: View) :
        ViewHolder(itemView) {
        val textView: TextView

        val imageView: ImageView
        init {
            textView = itemView.findViewById(R.id.tv_des)
            imageView = itemView.findViewById(R.id.img_emoji)

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // A null layoutId selects item_rc_gif_emoji.
        return if (layoutId == null) {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_rc_gif_emoji, null, false)
            TextViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(layoutId, null, false)
            TextViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val textHolder: TextViewHolder = holder as TextViewHolder
        val text: String? = list[position].text
        // A null text clears the TextView.
        textHolder.textView.text = text


        Glide.with(textHolder.itemView.context)
            .load(list[position].path)
            .into(textHolder.imageView)

        // The position is fixed when the row is bound, so a row must be rebound after items move
        // for its tap to match.
        textHolder.itemView.setOnClickListener(AdapterClickListener(this, position, 1))
    }

}
