/*
 * Glide listener for the role avatar load that toggles the default avatar view by outcome.
 */
package app.tellevio

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

class AvatarLoadListener(
    private val fragment: TelleVioFragment
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ) = run {
        // On failure the default avatar is made visible; returning false leaves Glide's own error
        // handling on the target in place.
        fragment.binding.ivRoleAvatarDefault.setVisibleOrGone(true)
        false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ) = run {
        // On success the default avatar goes through the animated visibility helper; false again
        // lets Glide set the drawable on the target itself.
        fragment.binding.ivRoleAvatarDefault.setVisibilityAnimatedPartial()
        false
    }
}
