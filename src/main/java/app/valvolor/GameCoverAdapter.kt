/*
 * Lists the covers on a game detail page. GameVideoInfoRec items get view type 1 with a video
 * cover layout, and every other item gets type 2 with an image cover layout. Both holders choose a
 * horizontal or vertical layout from the first item in the list, not from the item they bind. The
 * optional player controller is asked to start playback whenever a holder is attached, and
 * findVideoPlayerContainer hands it the views of a video cover at position 0.
 */
package app.valvolor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.data.model.game.GameCoverInfo
import com.meta.box.data.model.game.GameVideoInfoRec
import com.meta.box.data.model.video.PlayerContainer
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import app.viewbinding.GameDetailCoverBinding
import app.viewbinding.GameDetailCoverBinding2

class GameCoverAdapter @JvmOverloads constructor(val playerController: GameDetailCoverVideoPlayerController? = null) :
    BaseBindingAdapter2<Any?, ViewBinding>(0) {
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Posting to the controller's main handler runs the Wi-Fi playback check after the current
        // attach pass has finished.
        playerController?.let { target ->
            target.mainHandler.post(Runnable { target.playIfWifiConnected() })
        }
    }

    fun findVideoPlayerContainer(): PlayerContainer? {
        // Only position 0 is checked, so a video item anywhere else is never returned. Null also
        // comes back when that item is not a GameVideoInfoRec or its holder is not currently
        // bound.
        if (getItemCount() > 0 && getItemViewType(0) == 1) {
            val rec = getItem(0) as? GameVideoInfoRec ?: return null
            val holder = recyclerView.findViewHolderForAdapterPosition(0)
            val videoHolder = holder as? CoverVideoHolder ?: return null
            val binding = videoHolder.binding as GameDetailCoverBinding2
            // Picks the horizontal or vertical wrapper and cover from the video's own orientation;
            // both layouts share the same controller view.
            return if (rec.isHor()) {
                PlayerContainer(
                    rec,
                    binding.horizontalWrapper,
                    binding.horizontalCover,
                    binding.controllerView
                )
            } else {
                PlayerContainer(
                    rec,
                    binding.verticalWrapper,
                    binding.verticalCover,
                    binding.controllerView
                )
            }
        }
        return null
    }

    override fun getDefItemViewType(position: Int): Int {
        return if (getItem(position) is GameVideoInfoRec) 1 else 2
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
       // Type 2 gets the image layout; any other type, including 1, gets the video layout.
       return if (viewType == 2) {
            val from = LayoutInflater.from(parent.context)
            return CoverImageHolder(
                GameDetailCoverBinding.bind(
                    from.inflate(
                        R.layout.adapter_game_detail_cover,
                        parent,
                        false
                    )
                )
            )
        } else {
            val inflater = LayoutInflater.from(parent.context)
            return CoverVideoHolder(
                GameDetailCoverBinding2.bind(
                    inflater.inflate(
                        R.layout.adapter_game_detail_video_cover,
                        parent,
                        false
                    )
                )
            )
        }
    }

    inner class CoverImageHolder(binding: GameDetailCoverBinding) :
        BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(binding) {
        override fun bindItem(
            viewBinding: ViewBinding,
            value: Any?,
        ) {
            val binding = viewBinding as GameDetailCoverBinding
            val item = value as GameCoverInfo
            // Orientation comes from the first list item; when that item is not a GameCoverInfo,
            // the cover falls back to vertical.
            val isHor = (data.firstOrNull() as? GameCoverInfo)?.isHor() ?: false
            binding.ivGameDetailCoverHor.isVisible = isHor
            binding.ivGameDetailCoverVer.isVisible = !isHor
            // Clips the images to the root's outline, such as a rounded background shape.
            binding.root.setClipToOutline(true)
            Glide.with(itemView)
                .load(item.url)
                .placeholder(R.drawable.placeholder_corner_8)
                .into(if (isHor) binding.ivGameDetailCoverHor else binding.ivGameDetailCoverVer)
        }
    }

    inner class CoverVideoHolder(binding: GameDetailCoverBinding2) :
        BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(binding) {
        override fun bindItem(
            viewBinding: ViewBinding,
            value: Any?,
        ) {
            val binding = viewBinding as GameDetailCoverBinding2
            val item = value as GameCoverInfo
            // Same first-item rule as the image holder, here toggling the horizontal and vertical
            // video wrappers.
            val isHor = (data.firstOrNull() as? GameCoverInfo)?.isHor() ?: false
            binding.horizontalWrapper.isVisible = isHor
            binding.verticalWrapper.isVisible = !isHor
            binding.root.setClipToOutline(true)
            Glide.with(itemView)
                .load(item.url)
                .placeholder(R.drawable.placeholder_corner_8)
                .into(if (isHor) binding.horizontalCover else binding.verticalCover)
        }
    }
}
