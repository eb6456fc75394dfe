/*
 * Binds collection games to cards whose height is a third of the given width less 3dp. Each card
 * shows the icon and name, plus one of three things chosen by game kind: a star rating and score
 * for normal games, a like count for UGC games, or the online prompt for the rest.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter
import app.ui.base.ViewBindingHolder
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.MixGamesCover
import app.viewbinding.GameCardBinding6
import com.meta.box.util.extension.setHeight
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import logging.Logger2
import kotlinx.coroutines.semaphore.CommentUiHelper

class NewSetAdapter(
    val glide:RequestManager,
    val screenWidth:Int
): BaseBindingAdapter<MixGamesCover.Game, GameCardBinding6>(null) {
    /**
     * Computed once on first use. Example: screenWidth 1080 with 3dp as 9px gives (1080 - 9) / 3 =
     * 357px, using integer division.
     */
    private val itemWidth by lazy {
        val dividerSum = kotlin.jvm.internal.AppHelpers.dpToPx(3)
        Logger2.i("NewSetAdapter $screenWidth")
        (screenWidth - dividerSum)/3
    }
    override fun createViewBinding(parent: ViewGroup, viewType: Int): GameCardBinding6 {
        return GameCardBinding6.bind(LayoutInflater.from(parent.context).inflate(R.layout.adapter_new_set_item,parent,false)).apply {
            root.setHeight(itemWidth)
        }
    }

    override fun convert(holder: ViewBindingHolder<GameCardBinding6>, item: MixGamesCover.Game) {
        with(holder.binding as GameCardBinding6) {
            var score = 0F
            glide.load(item.iconUrl).centerCrop()
                .into(avatar)
            titleText.text = item.gameName
            //评分
            item.rating?.let {
                // The stars show half the rating, so 8.6 gives 4.3; a null rating leaves 0.
                score = it/2f
            }
            ratingView.rating = score
            // The text shows the unhalved rating with one decimal, and 0.0 when it is null.
            rattingText.text = String.format("%.1f",item.rating ?: 0f)
            // Normal games show rating and score and hide the description and like icon; UGC games
            // show the like count with the icon; the rest show onlinePrompt without it.
            if (item.isNormal()) {
                setVisibilityAnimatedPartial(ratingView,false)
                setVisibilityAnimatedPartial(rattingText,false)
                descText.gone(true)
                likeIcon.gone(true)
            }else {
                if (item.isUgc()) {
                    ratingView.gone(true)
                    rattingText.gone(true)
                    setVisibilityAnimatedPartial(descText,false)
                    setVisibilityAnimatedPartial(likeIcon,false)
                    descText.text = CommentUiHelper.formatCount(item.likeCount?:0L, null)
                }else {
                    ratingView.gone(true)
                    rattingText.gone(true)
                    setVisibilityAnimatedPartial(descText,false)
                    likeIcon.gone(true)
                    descText.text = item.onlinePrompt
                }
            }

        }
    }
}
