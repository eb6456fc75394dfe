/*
 * Binds one small game tile: a rounded icon, a name and an optional description. The name takes
 * the description's space when there is none.
 */
package app.choice2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.ViewBindingHolder
import app.viewbinding.GameItemBinding2
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import kotlin.jvm.internal.AppHelpers

class SmallGameAdapter2(private val glide: RequestManager, list: List<ChoiceGameInfo>?) :
    ChoiceGameBaseHolder<GameItemBinding2>(list) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameItemBinding2 {
        // Inflates without attaching to the parent so the RecyclerView can attach the view itself.
        val binding = GameItemBinding2.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_choice_card_small_game_item, parent, false)
        )
        return binding
    }

    override fun convert(holder: ViewBindingHolder<GameItemBinding2>, item: ChoiceGameInfo) {
        val info = item
        holder.binding.apply {
            // AppHelpers.dpToPx: dp 转 px
            glide.load(info.iconUrl).placeholder(R.drawable.placeholder_corner_16)
                .transform(RoundedCorners(AppHelpers.dpToPx(16)))
                .into(gameIcon)
            // With no description, the name may wrap to two lines and the description view is
            // removed from layout. For example, a description of "" gives a two-line title and a
            // GONE description, while "Puzzle" gives a one-line title.
            val isDescEmpty = info.description.isEmpty()
            gameTitle.apply {
                if (isDescEmpty) {
                    isSingleLine = false
                    maxLines = 2
                } else {
                    isSingleLine = true
                    maxLines = 1
                }
                // A null name shows as empty text instead of "null", and surrounding spaces are
                // trimmed off.
                text = info.displayName?.trim() ?: ""
            }
            gameDesc.run {
                visibility = if (isDescEmpty) View.GONE else View.VISIBLE
                text = info.description
            }
        }

    }

}
