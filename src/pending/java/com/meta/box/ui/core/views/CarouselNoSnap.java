package com.meta.box.ui.core.views;

import com.airbnb.epoxy.Carousel;

/**
 * Returning null leaves the Epoxy carousel with no snap helper, so scrolling stops wherever the
 * fling ends.
 */
public final class CarouselNoSnap extends Carousel {
    @Override
    public SnapHelperFactory getSnapHelperFactory() {
        return null;
    }
}
