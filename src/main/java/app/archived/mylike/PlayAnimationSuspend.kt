/*
 * Switches a list item's like icon: it shows the view for the new state, hides the other one, and
 * plays the animation of the view it shows.
 */
package app.archived.mylike

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.LikeItemBinding

suspend fun ViewBindingHolder<LikeItemBinding>.playAnimationSuspend(
    isLike: Boolean
) {
    binding.ivLike.visibility = if (isLike) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
    binding.ivUnlike.visibility = if (isLike) {
        View.INVISIBLE
    } else {
        View.VISIBLE
    }
    // Both animations are cancelled before one plays, so a quick toggle leaves no animation
    // running on the hidden view.
    binding.ivLike.cancelAnimation()
    binding.ivUnlike.cancelAnimation()

    if (isLike) {
        binding.ivLike.playAnimation()
    } else {
        binding.ivUnlike.playAnimation()
    }
}
