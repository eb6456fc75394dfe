/*
 * Glide target that writes a loaded bitmap into the child ImageView at index inside
 * imagesContainer.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import app.viewbinding.GameDetailBinding

class ChildImageTarget(
    val binding: GameDetailBinding,
    val index: Int,
) : com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    /**
     * index must address an existing ImageView child, or the cast throws; failed loads change
     * nothing.
     */
    override fun onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?) {
        (binding.imagesContainer.getChildAt(index) as ImageView)
            .setImageBitmap(resource)
    }
}
