/*
 * Binds game entries into two-column cards of a paged, diff-driven list. It loads each card's icon
 * and cover image through the shared Glide RequestManager and fits the game's tags into a one-line
 * label. The character budget for that label is worked out once, from the screen width, when the
 * first card view is created, and every later bind reads it. GameCardDiffCallback decides item
 * identity and content equality, so only changed cards are rebound.
 */
package app.home.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.HomeTwoRowAdBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.dp
import logging.Logger2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import transform.OverrideSizeTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.concurrent.atomic.AtomicBoolean

class GameCardAdapter(
    val requestManager: RequestManager
) : BaseDifferAdapter<ChoiceGameInfo, HomeTwoRowAdBinding>(diffCallback), LoadMoreModule {

    companion object {
        private val diffCallback = GameCardDiffCallback()
    }

    /**
     * Stays 0 until the first createViewBinding call sets it; convert reads it for every card it
     * binds.
     */
    var tagMaxLength = 0

    // 只在首次创建时计算标签最大长度
    val isInit = AtomicBoolean(false)

    override fun createViewBinding(parent: ViewGroup, viewType: Int): HomeTwoRowAdBinding {
        // getAndSet flips the flag and returns the old value in one step, so the width calculation
        // runs for the first created view only, however many views are inflated later.
        if (!isInit.getAndSet(true)) {
            with(context.resources) {
                // Each card is half the screen width after 32 dp of total horizontal spacing, and
                // the tag budget allows one character per 10 dp of what is left after a 60 dp
                // reserve; on a 360 dp wide screen outWidth is 164 dp and tagMaxLength is (164 -
                // 60) / 10 = 10, the integer division dropping any remainder.
                val outWidth = (displayMetrics.widthPixels - 32.dp) / 2
                val height = outWidth * 13 / 16
                val middleGap = 10.dp
                // 计算标签可显示的最大字符数
                tagMaxLength = (outWidth - 60.dp) / middleGap
                Logger2.log("SOLRERIX::tagMaxLength:$tagMaxLength ")
            }
        }
        return HomeTwoRowAdBinding.inflate(LayoutInflater.from(context), parent)
    }

    override fun convert(holder: ViewBindingHolder<HomeTwoRowAdBinding>, item: ChoiceGameInfo) {
        holder as ViewBindingHolder<HomeTwoRowAdBinding>
        holder.binding.let { binding ->
            binding.rootAdLayout.gone(true)
            binding.itemLayout.setVisibilityAnimatedPartial()
            requestManager.load(item.iconUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(RoundedCorners(12.dp))
                .into(binding.gameIcon)

            requestManager.load(item.imageUrl)
                .placeholder(R.drawable.placeholder_corner_12)
                .transform(
                    CenterCrop(),
                    OverrideSizeTransform(
                        12.dp,
                        12.dp
                    )
                )
                .into(binding.gameImageIcon)

            binding.gameNameText.text = item.displayName
            // A null or empty tag list hides the label and returns from convert itself, because
            // let is inline, so nothing after the loop runs for such cards.
            val tagList = item.tagList?.toMutableList()
            if (tagList.isNullOrEmpty()) {
                binding.gameTagText.setVisibility(View.GONE)
                return
            }
            // 最后拼接的tag
            val tagBuilder = StringBuilder()
            // 当前有多长了
            var currentLength = tagBuilder.length
            // Only tag characters count toward tagMaxLength; the '･' separators and the '...'
            // suffix are appended without being counted, and empty tags are skipped without adding
            // a separator. With tagMaxLength 8 and tags Action, RPG, Puzzle, Action fits (6) but
            // RPG would reach 9, so 2 characters remain and the loop appends '･', the first
            // remainingLength - 1 = 1 character of RPG and '...', giving 'Action･R...'.
            for (tag in tagList) {
                if (tag.isEmpty()) {
                    continue
                }
                if (currentLength + tag.length > tagMaxLength) {
                    val remainingLength = tagMaxLength - currentLength
                    // With no room left at all, the text built so far only gets an ellipsis, or
                    // stays empty if no tag was added yet.
                    if (remainingLength <= 0) {
                        if (tagBuilder.isNotEmpty()) {
                            tagBuilder.append("...")
                        }
                        break
                    }
                    if (tagBuilder.isNotEmpty()) {
                        tagBuilder.append("･")
                    }
                    tagBuilder.append(tag.substring(0 until remainingLength - 1) + "...")
                    break
                }
                currentLength += tag.length
                if (tagBuilder.isNotEmpty()) {
                    tagBuilder.append("･")
                }
                tagBuilder.append(tag)
            }

            // The builder can still be empty here when every tag was empty, so the label is hidden
            // in that case too.
            if (tagBuilder.isNotEmpty()) {
                binding.gameTagText.setVisibility(View.VISIBLE)
                binding.gameTagText.text = tagBuilder.toString()
            } else {
                binding.gameTagText.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Cards are matched by game id. Contents count as unchanged only when the name, both image
     * URLs and every tag in order match. A null tag list and an empty one both count as size 0, so
     * they compare equal.
     */
    class GameCardDiffCallback : DiffUtil.ItemCallback<ChoiceGameInfo>() {
        override fun areItemsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ChoiceGameInfo, newItem: ChoiceGameInfo): Boolean {
            var areSame = oldItem.displayName == newItem.displayName &&
                    oldItem.iconUrl == newItem.iconUrl &&
                    oldItem.imageUrl == newItem.imageUrl

            areSame = areSame && (oldItem.tagList?.size ?: 0) == (newItem.tagList?.size ?: 0)
            if (areSame && (oldItem.tagList?.size ?: 0) > 0) {
                val size = oldItem.tagList?.size ?: 0
                for (i in 0 until size) {
                    if (oldItem.tagList?.get(i) != newItem.tagList?.get(i)) {
                        areSame = false
                        break
                    }
                }
            }
            return areSame
        }
    }
}
