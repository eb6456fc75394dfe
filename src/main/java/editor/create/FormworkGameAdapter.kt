/*
 * Binds template-game items to video-card views in a load-more list. Each item's banner is loaded
 * centre-cropped and its author icon circle-cropped through the shared Glide RequestManager, with
 * no transition animation. The play count, game name and author name are set as text.
 */
package editor.create

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import app.viewbinding.VideoCardBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import app.util4.CommonUtils.Companion.inflateBinding
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.util.extension.setFormattedText
import kotlinx.coroutines.semaphore.CommentUiHelper

class FormworkGameAdapter(
    private val glide: RequestManager
) : BaseBindingAdapter<FormworkList.FormworkGame, VideoCardBinding>(null), LoadMoreModule {

    override fun createViewBinding(parent: ViewGroup, viewType: Int): VideoCardBinding {
        return parent.inflateBinding(VideoCardBinding::inflate)
    }

    override fun convert(holder: ViewBindingHolder<VideoCardBinding>, item: FormworkList.FormworkGame) {
        with(holder.binding){
            glide.load(item.banner).centerCrop()
                .transition(GenericTransitionOptions.withNoTransition())
                .into(cover)

            // The play count is formatted by CommentUiHelper.formatCount, with null as its second
            // argument, and placed into the ugc_detail_user_play string.
            tvPv.setFormattedText(
                R.string.ugc_detail_user_play,
                CommentUiHelper.formatCount(item.pvCount, null)
            )

            title.text = item.ugcGameName

            glide.load(item.userIcon).circleCrop()
                .transition(GenericTransitionOptions.withNoTransition())
                .into(avatar)

            authorName.text = item.userName
        }
    }
}
