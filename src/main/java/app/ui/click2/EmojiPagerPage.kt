/*
 * Builds one page of an emoji panel: a grid of the emojis cached for the page's group id, with an
 * optional background and an optional delete button. createView inflates the layout and wires both
 * the adapter and the delete click to callback. iconUrl looks up the group's logo in the same
 * cache.
 */
package app.ui.click2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.GifEmojiAdapter
import logging.Logger2
import com.ly123.tes.mgs.im.R

class EmojiPagerPage(
    val columns: Int,
    val id: String,
    val showBackground: Boolean,
    val showDelete: Boolean
) : IEmoticonTab {

    /**
     * The adapter receives this value when createView runs, so set it beforehand; the delete
     * button reads it again on each click.
     */
    var callback: ChatMessage? = null

    override fun createView(context: Context, itemSize: Int?): View {
        Logger2.d("initView ${columns} ${showBackground}")
        val view = LayoutInflater.from(context).inflate(R.layout.view_rc_ext_emoji_pager, null, false)
        val rcEmoji = view.findViewById<RecyclerView>(R.id.ry_view)

        rcEmoji.layoutManager = GridLayoutManager(context, columns)

        if (showBackground) {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F6F7F9))
        }

        view.findViewById<ImageView>(R.id.img_emoji_delete).visibility = if (showDelete) View.VISIBLE else View.GONE

        // A group id missing from groupMap gives an empty list, so the grid shows nothing instead
        // of failing.
        rcEmoji.adapter = GifEmojiAdapter(
            EmojiCache.groupMap[id] ?: arrayListOf(),
            itemSize,
            this.callback
        )
        view.findViewById<ImageView>(R.id.img_emoji_delete).setOnClickListener {
            this.callback?.onBackspaceEvent()
        }
        return view
    }

    override fun iconUrl(context: Context): String? {
        // Returns null when the cache has no data for this id.
        return EmojiCache.getEmojiData(id)?.logo
    }

    override fun onTabSelected() {
    }
}
