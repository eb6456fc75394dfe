/*
 * Binds OperationInfo items to tag rows, showing the title and an outlined tag. The tag's stroke
 * and text share one color, taken from the item's tag background color or a default.
 */
package app.valvolor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.community.OperationInfo
import app.viewbinding.CircleTagBinding

class OperationAdapter : BaseBindingAdapter<Any?, ViewBinding>(null) {
    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int,
    ): ViewBinding {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.item_game_detail_operation, parent, false)
        return CircleTagBinding.bind(inflate)
    }

    override fun convert(
        holder: ViewBindingHolder<ViewBinding>,
        value: Any?,
    ) {
        val item = value as OperationInfo
        val binding = holder.binding as CircleTagBinding
        binding.circleTitle.text = item.title
        binding.circleTag.text = item.opTag?.tag
        // Falls back to the default tag color when the server color cannot be parsed
        val right = kotlin.runCatching {
            // A null tag, a null color or an unrecognized color string makes parseColor throw,
            // which runCatching turns into null.
            Color.parseColor(item.opTag?.tagBgColor)
        }.getOrNull() ?: ContextCompat.getColor(context, R.color.color_ff5000)
        val drawable = binding.circleTag.background as? GradientDrawable
        // Only a GradientDrawable background gets the stroke. Its width is 1dp rounded to pixels,
        // so density 3 gives 3.5, truncated to 3 px.
        drawable?.setStroke((context.resources.displayMetrics.density * 1.0F + 0.5F).toInt(), right)
        binding.circleTag.background = drawable
        binding.circleTag.setTextColor(right)
        // Hidden when the tag text is null or empty; the title, text and colors are still set.
        binding.circleTag.isVisible = !item.opTag?.tag.isNullOrEmpty()
    }
}
