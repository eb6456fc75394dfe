/*
 * Binds TsGameSimpleInfo items into item_ugc_zone rows using one of two layouts, chosen by
 * isUgcGame. UGC games show a name, a formatted like count and a banner image. Other games show a
 * display name, a star rating, a numeric score and an icon. Images load through the Glide
 * RequestManager passed in as clickListener. DiffUtil treats items with the same id as the same
 * row and rebinds them when equals reports a difference.
 */
package ugc.zone

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.PlayGameItemBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class UgcZoneAdapter(val clickListener: RequestManager) :
    BaseDifferAdapter<TsGameSimpleInfo, PlayGameItemBinding>(diffCallback) {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): PlayGameItemBinding {
        return PlayGameItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_ugc_zone, parent, false)
        )
    }

    override fun convert(holder: ViewBindingHolder<PlayGameItemBinding>, item: TsGameSimpleInfo) {
        val binding = holder.binding
        // The divider line is hidden on the last item
        binding.viewPlayGameLine.isGone =
            getItemPosition(item) == data.lastIndex

        if (item.isUgcGame)
        {
            //创意游戏只有名字跟热度
            binding.let {binding->
                binding.gameNameText.text = item.ugcGameName

                binding.llParentLike.setVisibilityAnimatedPartial()
                binding.llParentScore.gone(true)

                val text =  CommentUiHelper.formatCount(item.loveQuantity, null)
                binding.likeText.text = text

            }
        }
        else
        {
            //官方游戏只有名字跟评分
            binding.let {binding->
                binding.gameNameText.text = item.displayName

                binding.llParentLike.gone(true)
                binding.llParentScore.setVisibilityAnimatedPartial()

                // The score is halved for the rating view while the text shows it unhalved with
                // one decimal, so a score of 8 sets rating 4 and the text "8.0".
                val ratingEven = item.score / 2
                binding.ratingView.rating = ratingEven
                binding.ratingText.text = "%.1f".format(item.score)

            }
        }


        // UGC items use the banner and others the icon URL; the placeholder is shown while Glide
        // loads the image.
        val gameImage = if (item.isUgcGame)
            item.banner
        else
            item.iconUrl

        clickListener.load(gameImage)
            .placeholder(R.drawable.placeholder_corner_16)
            .into(binding.gameIcon)
    }

    companion object {
        val diffCallback = UgcZoneDiffCallback()
    }

    class UgcZoneDiffCallback : DiffUtil.ItemCallback<TsGameSimpleInfo>() {
        override fun areItemsTheSame(
            oldItem: TsGameSimpleInfo,
            newItem: TsGameSimpleInfo
        ): Boolean {
            // Identity is the id alone, so an updated item keeping its id is rebound in place
            // rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: TsGameSimpleInfo,
            newItem: TsGameSimpleInfo
        ): Boolean {
            // Content comparison uses equals, so any difference it detects triggers a rebind of
            // that row.
            return oldItem == newItem
        }
    }
}
