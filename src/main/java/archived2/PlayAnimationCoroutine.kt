/*
 * Shows only the icon that matches the new like state, stops any animation on both icons, and then
 * plays the visible one.
 */
package archived2

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.LikeItemBinding

fun playAnimation(holder: ViewBindingHolder<LikeItemBinding>, like: Boolean) {
    with(holder.binding) {
        ivLike.visibility = if (like) View.VISIBLE else View.INVISIBLE
        ivUnlike.visibility = if (like) View.INVISIBLE else View.VISIBLE
        // Both are cancelled first, so a quick second toggle does not leave the earlier animation
        // running.
        ivLike.cancelAnimation()
        ivUnlike.cancelAnimation()
        if (like) ivLike.playAnimation()
        else ivUnlike.playAnimation()
    }
}
