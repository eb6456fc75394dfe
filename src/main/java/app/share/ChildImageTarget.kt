package app.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import app.viewbinding.GameDetailBinding

class ChildImageTarget(
    val binding: GameDetailBinding,
    val index: Int,
) : h3.g_2<Bitmap>() {
    /**
     * Failures are ignored, so the child keeps whatever image it had.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

    }

    /**
     * index must name an existing ImageView child of the cover, or the cast throws.
     */
    override fun onResourceReady(resource: Bitmap, transition: i3.d_2<in Bitmap>?) {
        (binding.idbGameDetailShareCover.getChildAt(index) as ImageView)
            .setImageBitmap(resource)
    }
}
