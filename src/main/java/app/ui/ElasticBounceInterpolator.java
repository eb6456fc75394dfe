package app.ui;

import android.view.animation.BounceInterpolator;

public final class ElasticBounceInterpolator extends BounceInterpolator {

    public final float factor = 0.3f;

    /* Exponentially damped sine wave settling at 1. */
    public float getInterpolation(float input) {
        // At input = 0 this gives 0, since the sine is -1; at f = 1 about 1.0005.
        return (float) ((Math.pow(2.0d, -10.0f * input) * Math.sin((((double) (input - (this.factor / 4))) * 6.283185307179586d) / this.factor)) + 1);
    }
}
