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
        fun createCarouselNoSnap(parent: ViewGroup): CarouselNoSnap {
            return CarouselNoSnap(parent.context).apply {
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the carousel spans the parent
                // width and wraps its content height.
                layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
            }
        }
    }

}
