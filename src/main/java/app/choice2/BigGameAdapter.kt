/*
 * Renders the large game cards: the first view-holder creation fixes one item width for the
 * adapter. Every bind then applies that width, loads the cropped, rounded cover, and fills the
 * title, trimmed description and a coloured label tag.
 */
package app.choice2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameItemBinding11
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.view.TagTextView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class BigGameAdapter(
    private val glide: RequestManager,
    dataAndHeightList: List<ChoiceGameInfo>?
) : ChoiceGameBaseHolder<GameItemBinding11>(dataAndHeightList) {

    private var itemWidth = 0

    /**
     * Makes the width computation run once per adapter instance; every later holder reuses the
     * stored itemWidth.
     */
    private val initialized = AtomicBoolean(false)

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameItemBinding11 {
        if (!initialized.getAndSet(true)) {
            // Several games get a fixed 232dp card, while a single game fills the screen width
            // minus 32dp. At density 3 that is 232 * 3 + 0.5 = 696.5, truncated to 696px, or 1080
            // - 96 = 984px on a 1080px-wide screen.
            itemWidth = if (data.size > 1) {
                context.resources.displayMetrics.let { (232 * it.density + 0.5f).toInt() }
            } else {
                context.resources.displayMetrics.widthPixels - context.resources.displayMetrics.let { (32 * it.density + 0.5f).toInt() }
            }
        }
        return GameItemBinding11.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun convert(holder: ViewBindingHolder<GameItemBinding11>, item: ChoiceGameInfo) {
        holder.binding.apply {
            root.layoutParams.width = itemWidth
            iconGameBigImg.layoutParams.width = itemWidth
            glide.load(item.imageUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(16)))
                .into(iconGameBigImg)
            tvGameDisplayTitle.text = item.title
            tvGameDesc.text = item.description.trim()
            val option = TagTextView.Option()
            // An empty label hides the tag; the tag text and its length limit both come from the
            // label itself.
            option.visibility = if (item.label.isEmpty()) View.GONE else View.VISIBLE
            option.text = item.label
            option.maxLength = option.text.length
            // A missing or unparsable labelColor falls back to a fully transparent colour instead
            // of throwing.
            option.color = runCatching {
                Color.parseColor(item.labelColor)
            }.getOrElse {
                Color.parseColor("#00000000")
            }
            option.textColor = context.resources.getColor(R.color.color_333333)
            tvGameTag.setOption(option)
        }
    }
}
