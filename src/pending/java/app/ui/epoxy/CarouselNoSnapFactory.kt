package app.ui.epoxy

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.h_2
import com.meta.box.ui.core.views.CarouselNoSnap

class CarouselNoSnapFactory : h_2() {
    override fun h(parent: ViewGroup): View {
        return createCarouselNoSnap(parent)
    }

    override fun w_3(parent: ViewGroup): Carousel {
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
