/*
 * Renders the online dates of subscription items as a time line, colouring the selected date white
 * and the rest grey. Items arrive as Any and holders as BaseViewHolder, so both are cast to
 * ChoiceGameInfo and a TimeLineBinding holder before use. A selection change can arrive as a
 * Boolean payload that repaints only the text colour.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.TimeLineBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class TimeLineAdapter : BaseBindingAdapter<TimeLineBinding>() {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): TimeLineBinding {
        return TimeLineBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_choice_card_game_subscribe_time_item, parent, false)
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder as ViewBindingHolder<*>
        (item as ChoiceGameInfo).apply {
            (holder.binding as TimeLineBinding).apply {
                // The date string is shown exactly as stored, without any formatting.
                tvTime.text = onlineDate
                tvTime.setTextColor(
                    ContextCompat.getColor(
                        tvTime.context,
                        if (item.selected) {
                            R.color.white
                        } else {
                            R.color.color_888888
                        }
                    )
                )
                // The connector line is requested visible on every row but the last, e.g. with 5
                // items only position 4 hides it.
                ivTimeLine.setVisibilityAnimatedPartial(holder.adapterPosition != itemCount - 1, 2)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: Any, payloads: List<Any>) {
        holder as ViewBindingHolder<*>
        item as ChoiceGameInfo
        // getOrNull and the safe cast make an empty payload list or a non-Boolean first payload a
        // no-op.
        val selected = payloads.getOrNull(0) as? Boolean
        selected?.let {
            (holder.binding as TimeLineBinding).apply {
                tvTime.setTextColor(ContextCompat.getColor(context, if (it) R.color.white else R.color.color_888888))
            }
        }
    }
}
