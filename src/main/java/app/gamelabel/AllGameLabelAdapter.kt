/*
 * Shows the label list as a grid with two kinds of row. Each GameLabelInfo's type picks the row
 * kind, and both kinds print the item's tagName. getDefItemViewType hands the type to
 * onCreateDefViewHolder, which inflates the matching layout and wraps its binding in a holder
 * whose bindItem fills the text.
 */
package app.gamelabel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.viewbinding.ItemNameBinding
import app.viewbinding.TitleTextBinding4
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.GameLabelInfo

class AllGameLabelAdapter : BaseBindingAdapter2<GameLabelInfo, ViewBinding>(0) {

    class LabelItemViewHolder(
        binding: ItemNameBinding
    ) : BindingViewHolder<GameLabelInfo, ItemNameBinding>(binding) {

        override fun bindItem(binding: ItemNameBinding, item: GameLabelInfo) {
            binding.nameText.text = item.tagName
        }
    }

    class TitleViewHolder(
        binding: TitleTextBinding4
    ) : BindingViewHolder<GameLabelInfo, TitleTextBinding4>(binding) {
        override fun bindItem(binding: TitleTextBinding4, item: GameLabelInfo) {
            binding.tvTitle.text = item.tagName
        }
    }

    /**
     * The item's type is used as the view type unchanged. A type of 0 gets a label row, and any
     * other value, such as 1, gets a title row.
     */
    override fun getDefItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        return when (viewType) {
            0 -> {
                // The layout is inflated with attachToRoot false so the RecyclerView adds the row
                // itself, while parent still supplies the layout params.
                val binding = ItemNameBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_all_game_label_item,
                        parent, false,
                    )
                )
                LabelItemViewHolder(binding)
            }

            else -> {
                val binding = TitleTextBinding4.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_all_game_label_title_layout,
                        parent, false
                    )
                )
                TitleViewHolder(binding)
            }
        }
    }
}
