/*
 * Binds game rows: name, rounded icon, played minutes and a play button that shows load progress
 * or a start or open label, with callbacks for long press, tap, more, play and select. The
 * two-argument convert sets every view. The payload convert redraws only the part named by the
 * first payload. Both read the shared editMode flag to choose between the select mark and the play
 * button.
 */
package app.mygame

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.util6.SpannableHelper
import app.viewbinding.GameDownloadItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import com.meta.box.util.extension.dp
import com.meta.box.util.extension.setClickListener
import com.meta.box.util.extension.setConditionalClick
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundedCornersTransform
import com.chad.library.adapter.base.module.LoadMoreModule

class MyGameAdapter(
    private val glide: RequestManager
) : BaseBindingAdapter<MyGameItem, GameDownloadItemBinding>(null),
    LoadMoreModule {

    private val textColorHighlight = Color.parseColor("#FF7210")
    private val textColor = Color.parseColor("#4D080D2D")

    var onItemDetail: ((myGameItem: MyGameItem) -> Unit)? = null
    var onViewClick: ((myGameItem: MyGameItem) -> Unit)? = null
    var onMoreClick: ((view: View, myGameItem: MyGameItem) -> Unit)? = null
    var onPlayClick: ((myGameItem: MyGameItem) -> Unit)? = null
    var onSelectChanged: ((MyGameItem) -> Unit)? = null
    /**
     * Assigning this does not rebind rows by itself. Rows on screen change only through a full
     * bind or the "editModeChanged" payload.
     */
    var editMode: Boolean = false

    override fun createViewBinding(
        parent: ViewGroup,
        viewType: Int
    ): GameDownloadItemBinding {
        val inflater = LayoutInflater.from(parent.context)
        val binding = GameDownloadItemBinding
            .inflate(
                inflater,
                parent,
                false
            )
        return binding
    }

    override fun convert(holder: ViewBindingHolder<GameDownloadItemBinding>, item: MyGameItem) {
        val binding = holder.binding

        binding.tvName.text = item.entity.name

        glide.load(item.entity.iconUrl)
            .placeholder(R.drawable.placeholder_corner_10)
            .error(R.drawable.placeholder_corner_10)
            .transform(RoundedCornersTransform(10.dp))
            .into(binding.ivIcon)
        // Returning true consumes the long press.
        binding.viewClick.setOnLongClickListener {
            onItemDetail?.invoke(item)
            true
        }
        // The condition lambda reads editMode when the click happens, not when the row was bound.
        binding.viewClick.setConditionalClick({ !editMode }) {
            onViewClick?.invoke(item)
        }
        binding.ivMore.setClickListener {
            onMoreClick?.invoke(it, item)
        }
        binding.dptPlay.setClickListener {
            onPlayClick?.invoke(item)
        }
        binding.ivSelect.setOnClickListener {
            onSelectChanged?.invoke(item)
        }
        // Duration is integer-divided by 60, so 150 shows as 2. The number is the only part paired
        // with textColorHighlight.
        binding.tvInfo.text = SpannableHelper().apply {
            appendText("玩了")
            appendColor(textColor)
            appendText((item.entity.duration / 60).toString())
            appendColor(textColorHighlight)
            appendText("分钟")
            appendColor(textColor)
        }.builder
        // set divider visible
        val divideVisible = (holder.absoluteAdapterPosition !=
            getDefItemCount() + headerLayoutCount - 1)
        // Hides the divider only on the last data row. With 1 header and 5 items that is adapter
        // position 1 + 5 - 1 = 5.
        binding.line.visibility = if (divideVisible) VISIBLE else GONE
        // set mask
        binding.viewMask.visibility =
            if (!item.inMyGame) VISIBLE else GONE
        // set select
        binding.ivSelect.isSelected = item.selected
        // In edit mode the select mark replaces the play button, and the more icon shows only for
        // games in the list outside edit mode.
        if (editMode) {
            binding.ivSelect.visibility = VISIBLE
            binding.dptPlay.visibility = GONE
        } else {
            binding.ivSelect.visibility = GONE
            binding.dptPlay.visibility = VISIBLE
        }
        // set more
        binding.ivMore.visibility =
            if (item.inMyGame && !editMode) VISIBLE else GONE
        // Games in the list with loadPercent below 1 show progress. loadPercent is treated as a
        // fraction, so 0.4 becomes 40 before calPercent.
        if (item.inMyGame && item.entity.loadPercent < 1f) {
            val percent = calPercent(item.entity.loadPercent * 100)
            binding.dptPlay.setState(1)
            binding.dptPlay.animateToProgress(percent, false)
        } else {
            // Otherwise the button is reset to state 0 with no progress. A history game with
            // nothing loaded gets "打开", and every other case gets "开始".
            binding.dptPlay.setState(0)
            binding.dptPlay.setTargetProgress(0f)
            if (item.isHistoryGame && item.entity.loadPercent <= 0f) {
                binding.dptPlay.setTextAndIcon(-1, "打开")
            } else {
                binding.dptPlay.setTextAndIcon(-1, "开始")
            }
        }
    }

    override fun convert(
        holder: ViewBindingHolder<GameDownloadItemBinding>,
        item: MyGameItem,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Only payloads[0] is examined, so later payloads in the same list are ignored.
        if (payloads.isNotEmpty()) {
            val binding = holder.binding
            when (val payload1 = payloads[0]) {
                "editModeChanged" -> {
                    // This repeats the edit-mode part of the full bind, so the two must be changed
                    // together.
                    binding.ivSelect.isSelected = item.selected
                    if (editMode) {
                        binding.ivSelect.visibility = VISIBLE
                        binding.dptPlay.visibility = GONE
                    } else {
                        binding.ivSelect.visibility = GONE
                        binding.dptPlay.visibility = VISIBLE
                    }
                    binding.ivMore.visibility =
                        if (item.inMyGame && !editMode) VISIBLE else GONE
                }
                "checkAllSelected" -> {
                    // Select-all only changes selection marks, so nothing else is redrawn.
                    binding.ivSelect.isSelected = item.selected
                }
                "updateDuration" -> {
                    binding.tvInfo.text = SpannableHelper().apply {
                        appendText("玩了")
                        appendColor(textColor)
                        appendText((item.entity.duration / 60).toString())
                        appendColor(textColorHighlight)
                        appendText("分钟")
                        appendColor(textColor)
                    }.builder
                }
                is ArrayList<*> -> {
                    // Progress payloads are lists with the tag first and a Float second. Any other
                    // tag is ignored.
                    when (payload1[0]) {
                        "updateProgress" -> {
                            // The cast throws ClassCastException if the second element is not a
                            // Float.
                            val percent = payload1[1] as Float
                            // Completion is judged from the item's stored loadPercent, not from
                            // the payload value, so the entity must already be updated when this
                            // payload arrives.
                            if (item.entity.loadPercent >= 1f) {
                                binding.dptPlay.setState(0)
                                binding.dptPlay.setTextAndIcon(-1, "开始")
                            } else {
                                binding.dptPlay.setState(1)
                                val newPercent = calPercent(percent * 100)
                                binding.dptPlay.animateToProgress(newPercent, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a 0..100 load percent onto display progress in four linear pieces: 0 or less gives 3.5,
     * 30 gives 50, 50 gives 70, 99 gives 99, and above 99 gives 100. For example, 15 gives 3.5 +
     * 46.5 * 15 / 30 = 26.75. Neighbouring pieces meet at each bound, so the curve has no jumps.
     */
    private fun calPercent(per: Float): Float {
        return when {
            per <= 0 -> {
                3.5f
            }
            per <= 30 -> {
                3.5f + 46.5f * per / 30
            }
            per <= 50 -> {
                20f + per
            }
            per <= 99 -> {
                // For example, 75 gives 70 + 29 * 25 / 49, about 84.8.
                70f + 29 * (per - 50) / 49
            }
            else -> {
                100f
            }
        }
    }
}
