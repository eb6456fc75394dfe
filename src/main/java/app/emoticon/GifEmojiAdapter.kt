/*
 * Shows GIF emoji as images in a RecyclerView, loading each GifEmojiInfo path with Glide and
 * reporting a tap as that item's code through ChatMessage.onGifSelected.
 */
package app.emoticon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.click2.ChatMessage
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.R
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo

class GifEmojiAdapter(
    val gifList: ArrayList<GifEmojiInfo>, private val layoutId: Int?, val listener: ChatMessage?
) : RecyclerView.Adapter<ViewHolder>() {

    internal class GifViewHolder(item: View) :
        RecyclerView.ViewHolder(item) {

        val imageView: ImageView = item.findViewById(R.id.rc_ext_emoji_item)

    }

    override fun getItemCount(): Int {
        return gifList.size
    }

    /**
     * Ids are positions, so they shift when items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // A null layoutId picks the static emoji cell; any layout used needs an ImageView with id
        // rc_ext_emoji_item.
        return if (layoutId == null) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rc_ext_emoji_static, null, false)
            GifViewHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(parent.context).inflate(layoutId, null, false)
            GifViewHolder(view)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val gifHolder: GifViewHolder = holder as GifViewHolder
        Glide.with(gifHolder.itemView.context)
            .load(gifList[position].path)
            .into(gifHolder.imageView)
        // The handler goes on the view that getRootView returns for the image at bind time,
        // captures position then, and does nothing when listener is null.
        gifHolder.imageView.rootView.setOnClickListener {
            if (listener != null) {
                listener.onGifSelected(gifList[position].code)
            }
        }
    }

}
