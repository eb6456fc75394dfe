/*
 * Epoxy carousel that returns no snap helper factory, so no snapping is applied and scrolling
 * settles wherever a fling ends.
 */
package com.meta.box.ui.core.views;

import android.content.Context;

import com.airbnb.epoxy.Carousel;

public final class CarouselNoSnap extends Carousel {
    public CarouselNoSnap(Context context) {
        super(context);
    }

    @Override
    public SnapHelperFactory getSnapHelperFactory() {
        return null;
    }
}
