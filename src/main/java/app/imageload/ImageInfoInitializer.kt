/*
 * Fills an ImageInfo from a source ImageView with the URL, the layout-param width and the view's
 * top-left window coordinates, which AvatarPhotoOverlay uses as the animation's start placement.
 */
package app.imageload

import android.widget.ImageView

class ImageInfoInitializer(private val view: ImageView, private val url: String) :
    Function1<AvatarPhotoOverlay.ImageInfo, Unit> {
    override fun invoke(imageInfo: AvatarPhotoOverlay.ImageInfo) {
        imageInfo.url = url
        imageInfo.width = view.layoutParams.width
        val height = view.layoutParams.height
        val location = IntArray(2)
        // getLocationInWindow writes x into index 0 and y into index 1.
        view.getLocationInWindow(location)
        imageInfo.windowX = location[0]
        imageInfo.windowY = location[1]
    }
}
