package app.quamenix

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts the loaded banner into the dialog's big image and marks it loaded for the show/expose
 * events ("image_loading").
 */
class CouponImageTarget(private val dialog: QuameNixCouponDialog) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        dialog.binding.bigImage.setImageBitmap(resource)
        dialog.imageLoaded = true
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        dialog.binding.bigImage.setImageDrawable(placeholder)
    }
}
