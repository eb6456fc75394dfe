/*
 * An Epoxy carousel model whose view is a CarouselNoSnap instead of the default carousel, created
 * full width with wrapped height.
 */
package app.ui.epoxy

import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.meta.box.ui.core.views.CarouselNoSnap

class CarouselNoSnapFactory : CarouselModel_() {
    override fun buildView(parent: ViewGroup): Carousel {
        return createCarouselNoSnap(parent)
    }

    companion object {
        /**
         * This is in the companion so the view can be built without a model instance, and
         * buildView delegates here.
         */
        fun createCarouselNoSnap(parent: ViewGroup): CarouselNoSnap {
            return CarouselNoSnap(parent.context).apply {
                // The carousel spans the parent width and wraps its content height.
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

}
