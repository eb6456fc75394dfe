package app.ui.click2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.EmojiAdapter
import com.ly123.tes.mgs.im.R

/**
 * The page of built-in emoji (EmojiCache.sEmojis), spanCount to a row.
 */
class NormalEmoji(
    val spanCount: Int,
    val showBackground: Boolean,
    val showDelete: Boolean
) : IEmoticonTab {

    private var callback: ChatMessage? = null

    /** Must be set before createView: the grid takes the callback when it is built. */
    fun setOnEmojiPagerCallback(callback: ChatMessage?) {
        this.callback = callback
    }

    override fun createView(context: Context, layoutId: Int?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_emoji_pager, null, false)
        val ryView = view.findViewById<RecyclerView>(R.id.ry_view)
        ryView.layoutManager = GridLayoutManager(context, spanCount)
        if (showBackground) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F6F7F9))
        }
        val delete = view.findViewById<ImageView>(R.id.img_emoji_delete)
        delete.visibility = if (showDelete) View.VISIBLE else View.GONE
        delete.setOnClickListener { callback?.onBackspaceEvent() }
        ryView.adapter = EmojiAdapter(EmojiCache.sEmojis, layoutId, callback)
        return view
    }

    /** The built-in page has no downloaded icon. */
    override fun iconUrl(context: Context): String? = null

    override fun onTabSelected() {
    }
}
