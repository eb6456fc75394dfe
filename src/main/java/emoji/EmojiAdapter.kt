/*
 * Shows each emoji as text in a list item by turning its code point into characters.
 */
package emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TextPairBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ly123.tes.mgs.im.emoticon.EmojiInfo
import com.meta.box.R

class EmojiAdapter : BaseBindingAdapter<Any?, TextPairBinding>() {
    override fun createViewBinding(parent: ViewGroup, viewType: Int): TextPairBinding {
        return TextPairBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_mgs_emoji, parent, false)
        )
    }

    /**
     * The item is cast to EmojiInfo, so any other item type throws; a code point above 0xFFFF
     * becomes a two-char surrogate pair.
     */
    override fun convert(holder: ViewBindingHolder<TextPairBinding>, item: Any?) {
        holder.binding
            .let {
                it.secondaryText?.text = String(Character.toChars(
                    (item as EmojiInfo).code
                ))
            }
    }
}
