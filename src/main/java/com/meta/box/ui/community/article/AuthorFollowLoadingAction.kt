/*
 * On a click, switches the author follow area into a loading state and then notifies the adapter's
 * listener. Both follow and unfollow labels are passed true for setVisibleOrInvisible, and the
 * progress image is shown and animated.
 */
package com.meta.box.ui.community.article

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible

class AuthorFollowLoadingAction(
    private val holder: BaseViewHolder,
    private val adapter: ArticleAdapter
) : (View) -> Unit {
    override fun invoke(it: View) {

        //关注，取关加载中
        holder.getView<View>(R.id.tv_author_follow).setVisibleOrInvisible(true)
        holder.getView<View>(R.id.tv_author_unfollow).setVisibleOrInvisible(true)
        val progressBar = holder.getView<ImageView>(R.id.progress_bar)
        progressBar.setVisibilityAnimatedPartial(true)
        // The LinearInterpolator replaces any interpolator set in the animation resource, so the
        // animation advances at a constant rate.
        val anim: Animation = AnimationUtils.loadAnimation(progressBar.context, R.anim.community_anim_loding).apply {
            interpolator = LinearInterpolator()
        }
        progressBar.startAnimation(anim)

        // The listener is called after the views change, so the loading state is already shown
        // when it reacts.
        adapter.eventListener.onAuthorFollowLoading()
    }
}
