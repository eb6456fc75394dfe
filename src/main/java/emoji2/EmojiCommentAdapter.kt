/*
 * Shows GifEmojiInfo items as list rows inflated from item_emoji_comment. createViewBinding builds
 * each row's EmojiBinding once, and convert then has Glide load the item's path into that row's
 * imgEmoji image.
 */
package emoji2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.EmojiBinding
import com.bumptech.glide.Glide
import com.ly123.tes.mgs.im.emoticon.GifEmojiInfo

class EmojiCommentAdapter : BaseBindingAdapter<GifEmojiInfo, EmojiBinding>(null) {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): EmojiBinding {
        // Inflating with attachToRoot false leaves attaching the row to the list, and bind wraps
        // the inflated view.
        val binding = EmojiBinding.bind(
            LayoutInflater.from(context)
                .inflate(com.meta.box.R.layout.item_emoji_comment, parent, false)
        )
        return binding
    }

    override fun convert(holder: ViewBindingHolder<EmojiBinding>, item: GifEmojiInfo) {
        Glide.with(context).load(item.path).into(holder.binding.imgEmoji)
    }
}
