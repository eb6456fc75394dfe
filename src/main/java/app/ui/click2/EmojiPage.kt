/*
 * One emoticon tab page. createView inflates the pager layout and fills a grid of spanCount
 * columns with the GIF entries that EmojiCache holds under this page's id. iconUrl looks up the
 * tab icon in the cached emoji list. listener is handed to the adapter when the view is created,
 * so it must be set before createView runs.
 */
package app.ui.click2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.emoticon.GifTextAdapter
import com.ly123.tes.mgs.im.R

class EmojiPage(val spanCount:Int,val id:String, val showBackground:Boolean, val showDelete:Boolean):
    IEmoticonTab {
    var listener: ChatMessage? = null
    override fun createView(ctx: Context, index: Int?): View {
        val view =LayoutInflater.from(ctx).inflate(R.layout.view_rc_ext_emoji_pager, null, false)
        val ryView = view.findViewById<RecyclerView>(R.id.ry_view)
        if (showBackground) {
            val color_F6F7F9 = ContextCompat.getColor(ctx, R.color.color_F6F7F9)
            view.setBackgroundColor(color_F6F7F9)
        }
        ryView.layoutManager = GridLayoutManager(ctx, spanCount)
        val imgEmojiDelete = view.findViewById<ImageView>(R.id.img_emoji_delete)
        imgEmojiDelete.visibility = if (showDelete) View.VISIBLE else View.GONE
        imgEmojiDelete.visibility = View.GONE
        val emojiMap = EmojiCache.codeMap
        /**
         * 支持填充gif图
         */

        val gifEmojis = EmojiCache.groupMap[id]?:ArrayList()
        val gifEmojiAdapter = GifTextAdapter(gifEmojis, index,listener)
        ryView.adapter =gifEmojiAdapter
        return view
    }

    override fun onTabSelected() {
    }

    override fun iconUrl(ctx: Context): String? {
        val emojiList = EmojiCache.emojiList
        // Compares ids as strings, so an entry with numeric id 12 matches page id "12"; when
        // nothing matches, the result is null.
        return emojiList.find { it.id.toString()==id }?.logo
    }


}
