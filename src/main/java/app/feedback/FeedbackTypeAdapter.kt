/*
 * Binds feedback type items to icon-and-name rows, showing each item's title and a checked or
 * unchecked icon; the adapter starts with no data.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.IconNameItemBinding
import com.meta.box.R
import com.meta.box.data.model.feedback.FeedbackTypeItem

internal class FeedbackTypeAdapter :
    BaseBindingAdapter<FeedbackTypeItem, IconNameItemBinding>(null) {
    override fun convert(
        holder: ViewBindingHolder<IconNameItemBinding>,
        item: FeedbackTypeItem
    ) {
        holder.binding.name.text = item.title
        // The icon is the only selection cue and is read at bind time, so a row changes only after
        // it is re-bound following a change to isChecked.
        holder.binding.icon.setImageResource(if (item.isChecked) R.drawable.icon_check_sel else R.drawable.icon_check_unsel)
    }

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): IconNameItemBinding {
        return IconNameItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
