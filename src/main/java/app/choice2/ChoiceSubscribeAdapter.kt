/*
 * Shows subscribable games through a DiffUtil-backed adapter. The item callback decides whether a
 * change rebinds the whole card or only the subscribe button. A change to the subscription status
 * alone yields a string payload, which the payload convert overload answers by calling
 * bindSubscribeButton and nothing else. Full binds load the icon, format the online date, size the
 * edge spacers by position and pick the type label.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.util6.TimeFormatter
import app.viewbinding.GameSubscribeItemBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setSize
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import java.text.SimpleDateFormat
import kotlin.jvm.internal.AppHelpers
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ChoiceSubscribeAdapter(val glide: RequestManager) :
    BaseDifferAdapter<ChoiceGameInfo, GameSubscribeItemBinding>(
        object : DiffUtil.ItemCallback<ChoiceGameInfo>() {
            /**
             * Identity is the game id only, so an item whose other fields change is updated in
             * place rather than removed and re-added.
             */
            override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Only these five fields count; a change to any other ChoiceGameInfo field leaves the
             * row as it is.
             */
            override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
                oldItem as ChoiceGameInfo
                newItem as ChoiceGameInfo
                return oldItem.id == newItem.id
                        &&
                        oldItem.displayName == newItem.displayName
                        &&
                        oldItem.iconUrl == newItem.iconUrl
                        &&
                        oldItem.subStatus == newItem.subStatus
                        &&
                        oldItem.onlineDate == newItem.onlineDate
            }

            override fun getChangePayload(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Any? {
                oldItem as ChoiceGameInfo
                newItem as ChoiceGameInfo
                // The payload is given only when subStatus is the sole compared field that
                // changed. If the name, icon or date changed too, null forces a full convert.
                return if (oldItem.subStatus != newItem.subStatus
                    && oldItem.displayName == newItem.displayName
                    && oldItem.iconUrl == newItem.iconUrl
                    && oldItem.onlineDate == newItem.onlineDate
                ) {
                    "CHANGED_SUBSCRIBE_STATUS"
                } else {
                    null
                }
            }
        }
    ) {

    // Parses onlineDate in yyyy-MM-dd form; it is created on first use and reused for every bind.
    private val dateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    override fun createViewBinding(parent: ViewGroup, viewType: Int) =
        GameSubscribeItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_choice_card_game_subscribe_item, parent, false)
        )

    override fun convert(holder: ViewBindingHolder<GameSubscribeItemBinding>, item: ChoiceGameInfo) {
        holder.binding.apply {
            glide.load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_16)
                .transform(RoundedCorners(AppHelpers.dpToPx(16)))
                .into(gameIcon)
            // Null or empty dates show nothing, and a date whose start doesn't match the pattern
            // makes parse throw ParseException. Parsed millis are re-rendered with the month-day
            // pattern through TimeFormatter.
            dateText.text = if (item.onlineDate.isNullOrEmpty()) {
                ""
            } else {
                TimeFormatter.formatMillisWithPattern(dateFormat.parse(item.onlineDate).time, "MM月dd日")
            }
            // The first item gets a 16dp leading spacer and the rest get 8dp. With the trailing
            // rule below, the outer edges get 16dp and two neighbours get 8 + 8 = 16dp between
            // them.
            spaceLeft.setSize(if (holder.adapterPosition == 0) {
                    AppHelpers.dpToPx(16)
                } else {
                    AppHelpers.dpToPx(8)
                },
                AppHelpers.dpToPx(1))
            spaceRight.setSize(if (holder.adapterPosition == getDefItemCount() - 1) {
                    AppHelpers.dpToPx(16)
                } else {
                    AppHelpers.dpToPx(8)
                },
                AppHelpers.dpToPx(1))
            titleText.text = item.displayName?.trim().orEmpty()
            // The type label is requested visible only while the game is not online.
            typeText.setVisibilityAnimatedPartial(
                !item.isGameOnline(),
                2
            )
            typeText.text =
                context.getString(
                    if (item.isNewGame()) {
                        R.string.subscribe_new_game
                    } else {
                        R.string.subscribe_new_version
                    }
                )
            subscribeText.bindSubscribeButton(item.subStatus)
        }
    }

    override fun convert(holder: ViewBindingHolder<GameSubscribeItemBinding>, item: ChoiceGameInfo, payloads: List<Any>) {
        (payloads[0] as? String)?.let {
            holder.binding.subscribeText.bindSubscribeButton(item.subStatus)
        }
    }

    companion object {
        fun TextView.bindSubscribeButton(subStatus: Int) {
            when {
                // Order matters: an online status wins over subscribed, and any other status shows
                // the subscribe prompt.
                ChoiceGameInfo.isOnline(subStatus) -> {
                    text = context.getString(R.string.start)
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setBackgroundResource(R.drawable.shape_color_ff7210_round)
                }

                ChoiceGameInfo.isSubscribed(subStatus) -> {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    text = context.getString(R.string.already_subscribed)
                    setBackgroundResource(R.drawable.shape_color_cccccc_round)
                }

                else -> {
                    text = context.getString(R.string.subscribe)
                    setTextColor(ContextCompat.getColor(context, R.color.color_FF7210))
                    setBackgroundResource(R.drawable.shape_color_ffede5_round)
                }
            }
        }
    }
}
